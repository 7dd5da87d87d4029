/*
 * Shows the user's coin balance, lifetime coins, total withdrawn, the rate K and a cash amount
 * derived from the balance and K. Data comes through GlodPresenter: initData, onTryClick and a
 * successful return from the withdraw screen each show the loading window and call loadCoins, and
 * showCoins or showError dismiss it. Tapping withdraw first asks the presenter for Alipay details,
 * and showAlipayInfo then opens either the withdraw screen, carrying the cached amount and rate,
 * or the account editor. The help menu item opens a routed help page.
 */
package com.zenraria.user.glod.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.edit_alipay.view.EditAliPayActivity;
import com.zenraria.user.glod.contract.GlodContract;
import com.zenraria.user.glod.model.GlodBean;
import com.zenraria.user.glod.presenter.GlodPresenter;
import com.zenraria.user.glod_detail.view.GoldDetailActivity;
import com.zenraria.user.income_detail.view.InComeDetailActivity;
import com.zenraria.user.withdraw.view.WithDrawActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的金币
 */
public class GlodActivity extends BaseActivity implements GlodContract.View2, View.OnClickListener {

    /**
     * Created in initFirst and set to null in onDestroy after detach, so it is only usable between
     * those two callbacks.
     */
    public GlodContract.Presenter presenter;

    public TextView tvGlod;
    public TextView tvAmount;
    public TextView tvTotalGlod;
    public TextView tvTotalAmount;
    public TextView tvK;

    /**
     * amount and rate are cached by showCoins and sent as extras to the withdraw screen; both stay
     * 0.0 if withdraw is tapped before the coins have loaded.
     */
    public double amount;
    public double rate;

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_glod;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new GlodPresenter(this);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.wodejinbi));
        tvAmount = findViewById(R.id.act_glod_tv_amount);
        tvGlod = findViewById(R.id.act_glod_tv_glod);
        tvTotalAmount = findViewById(R.id.act_glod_tv_total_amount);
        tvTotalGlod = findViewById(R.id.act_glod_tv_total_glod);
        tvK = findViewById(R.id.act_glod_tv_k);
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.act_glod_tv_glod_record);
        addClickListener(this, R.id.act_glod_tv_income_detail);
        addClickListener(this, R.id.act_glod_tv_withdraw);
    }

    @Override
    public void initData() {
        mLoadingWindow.showLoading();
        presenter.loadCoins();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.act_glod_tv_glod_record) {
            startActivity(new Intent(this, GoldDetailActivity.class));
        } else if (view.getId() == R.id.act_glod_tv_income_detail) {
            startActivity(new Intent(this, InComeDetailActivity.class));
        } else if (view.getId() == R.id.act_glod_tv_withdraw) {
            // Withdrawal needs the bound Alipay account, so it is fetched first and showAlipayInfo
            // decides which screen opens next.
            mLoadingWindow.showLoading();
            presenter.loadAlipayInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        presenter.loadCoins();
    }

    @Override
    public void showCoins(GlodBean coins) {
        mLoadingWindow.dismiss();
        showContentView();
        // Appending an empty string turns each number into text for setText.
        tvGlod.setText(coins.getCoinsBalance() + "");
        tvTotalGlod.setText(coins.getCoinsTotal() + "");
        tvTotalAmount.setText(coins.getWithdrawTotal() + "");

        // Example: a balance of 25000 with K of 4 gives 25000 * 4 / 10000 = 10, which is then
        // formatted with the 0.00 pattern.
        amount = coins.getCoinsBalance() * coins.getK() / 10000;//返现金额
        tvAmount.setText(DoubleUtils.cutDecimal(amount, "0.00"));

        rate = coins.getK();
        tvK.setText("" + DoubleUtils.cutDecimal(rate, ""));
    }

    @Override
    public void showError(String msg) {
        mLoadingWindow.dismiss();
        // The message is dropped and the error view replaces the content.
        showErrorView(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item has an empty title and is shown by its help icon when there is room.
        MenuItem item1 = menu.add(Menu.NONE, R.id.menu1, 0, "");
        item1.setIcon(Res.getDrawable("icon_help_dark")).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "2");
            IntentUitls.start(this, "red://user/helpDetail", params);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAlipayInfo(String account, String realName) {
        mLoadingWindow.dismiss();
        // Both the account and the real name must be non-empty; otherwise the user is sent to fill
        // them in.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(realName)) {
            Intent intent = new Intent(this, WithDrawActivity.class);
            // Account and name travel as one string in the form account(realName).
            intent.putExtra("alipay", account + "(" + realName + ")");
            intent.putExtra("k", rate);
            intent.putExtra("amount", amount);
            // Request code 101 is matched in onActivityResult to refresh the balance.
            startActivityForResult(intent, 101);
        } else {
            startActivity(new Intent(this, EditAliPayActivity.class));
        }
    }

    @Override
    public void showAlipayError(String msg) {
        mLoadingWindow.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the withdraw screen reloads the coins; cancelling leaves
        // the shown figures as they were.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mLoadingWindow.showLoading();
            presenter.loadCoins();
        }
    }
}
