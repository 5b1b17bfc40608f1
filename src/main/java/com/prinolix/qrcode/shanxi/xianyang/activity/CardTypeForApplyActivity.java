/*
 * Lists two fixed card type codes in a two-column grid and opens NewCardActivity for the tapped
 * one, passing its code in the "cardType" extra. The adapter is filled before it is attached, so
 * the grid shows the codes on its first layout.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.CardTypeForApplyAdapter;

public class CardTypeForApplyActivity extends NormalTitleActivity {
    private RecyclerView rvCardType;
    private CardTypeForApplyAdapter adapter;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_card_type);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle("卡片挂失");
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        rvCardType = findViewById(R.id.rv_card_type);
        rvCardType.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        adapter = new CardTypeForApplyAdapter();
        adapter.setCardClickListener(new CardTypeForApplyAdapter.CardClickListener() {
            @Override
            public void onCardClickListener(String bean) {
                // NewCardActivity reads this exact "cardType" key in onCreateInitView and switches
                // on it, so the extra has to be present.
                Intent intent = new Intent(CardTypeForApplyActivity.this, NewCardActivity.class);
                intent.putExtra("cardType", bean);
                startActivity(intent);
            }
        });
        // These are the only codes for which NewCardActivity sets its own label, hint and title;
        // any other code falls back to its defaults.
        String[] cardTypes = {"0211", "0225"};
        adapter.setDataList(cardTypes);
        adapter.notifyDataSetChanged();
        rvCardType.setAdapter(adapter);
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }
}
