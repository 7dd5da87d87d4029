/*
 * Lets the user withdraw a whole-yuan amount. The available amount, the account text and the k
 * rate arrive as intent extras. The next button checks that the input is not empty, and a confirm
 * dialog then shows how many coins the amount will cost. Confirming shows the loading window and
 * hands coinRate and the input text to the presenter. On success the activity toasts and finishes
 * with RESULT_OK. On an error it toasts and leaves the form open for another try.
 */
package com.zenraria.user.withdraw.view;

import android.support.v7.app.AlertDialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.withdraw.contract.WithdrawContract;
import com.zenraria.user.withdraw.presenter.WithdrawPresenter;

/**
 * 页面名称 : 提现
 * <p>
 * params:
 * k 价格
 * alipay 支付宝账号
 * amount 金额
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener, WithdrawContract.View2 {

    public WithdrawContract.Presenter presenter;
    public String alipayAccount;
    /**
     * Rate read from the "k" extra, 0 when the extra is absent. It divides the coin cost and is
     * sent back to the server unchanged.
     */
    public double coinRate;
    /**
     * Balance from the "amount" extra, used only for display.
     */
    public double amount;

    public TextView amountView;
    public TextView alipayView;
    public EditText amountInput;
    public TextView nextButton;

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new WithdrawPresenter(this);
        alipayAccount = getIntent().getStringExtra("alipay");
        amount = getIntent().getDoubleExtra("amount", 0);
        coinRate = getIntent().getDoubleExtra("k", 0);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_withdraw;
    }

    @Override
    public void initView() {

        setTitle(Res.getStr(R.string.tixian));
        showContentView();

        amountView = findViewById(R.id.act_withdraw_tv_amount);
        alipayView = findViewById(R.id.act_withdraw_tv_alipay);
        amountInput = findViewById(R.id.act_withdraw_et_amount);
        nextButton = findViewById(R.id.act_withdraw_tv_next);

        alipayView.setText(alipayAccount);
        // The balance is formatted with the "0.00" pattern before the yuan suffix is appended.
        amountView.setText(DoubleUtils.cutDecimal(amount, "0.00") + Res.getStr(R.string.yuan));
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.act_withdraw_tv_next);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.act_withdraw_tv_next) {
            // Only emptiness is checked here. Whether the text is a whole number is checked when
            // the dialog is built.
            if (TextUtils.isEmpty(amountInput.getText().toString())) {
                ToastUtils.show(Res.getStr(R.string.qingshurutixianjine));
            } else {
                showConfirmDialog();
            }
        }
    }


    private void showConfirmDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw, null);
        TextView dialogAmount = dialogView.findViewById(R.id.dialog_withdraw_tv_amount);
        TextView dialogK = dialogView.findViewById(R.id.dialog_withdraw_tv_k);
        TextView dialogFee = dialogView.findViewById(R.id.dialog_withdraw_tv_fee);
        TextView dialogCoins = dialogView.findViewById(R.id.dialog_withdraw_tv_coins);

        String strCoin = Res.getStr(R.string.jinbi);
        String strYuan = Res.getStr(R.string.yuan);
        // Whole yuan only. Text such as 1.5 or a value beyond int range gets the amount toast.
        int dAmount;
        try {
            dAmount = Integer.parseInt(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.show(Res.getStr(R.string.qingshurutixianjine));
            return;
        }
        // 所需金币 = 金额 * 10000 / k，提现 1 元时另加 100 金币手续费
        int dCoins = (int) (dAmount * 10000.0 / coinRate);
        dialogAmount.setText(dAmount + strYuan);
        dialogK.setText(DoubleUtils.cutDecimal(coinRate, "0.00000"));
        // The fee applies only to exactly 1 yuan. At a k of 10000 the base cost is 1 coin, so the
        // dialog shows 101.
        if (dAmount == 1) {
            dialogFee.setText("100" + strCoin);
            dCoins += 100;
        } else {
            dialogFee.setText("0" + strCoin);
        }
        dialogCoins.setText(dCoins + strCoin);

        // Nothing is sent until the right button is pressed. The left button only closes the
        // dialog.
        new DialogBuilder(this)
                .setLeftButton(new DialogButton(Res.getStr(R.string.quxiao), new DialogBuilder.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }))
                .setRightButton(new DialogButton(Res.getStr(R.string.lijitixian), new DialogBuilder.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();
                        mLoadingWindow.showLoading();
                        // The input field is read again at this point and sent as typed, not as
                        // the parsed dAmount.
                        presenter.withdraw(coinRate, amountInput.getText().toString());
                    }
                }))
                .setContentView(dialogView)
                .build();
    }

    @Override
    public void showSuccess(String msg) {

        mLoadingWindow.dismiss();
        ToastUtils.show(msg);

        // Tells the caller the withdrawal succeeded.
        setResult(RESULT_OK);

        finish();
    }

    @Override
    public void showError(String msg) {
        // The activity stays open after an error, so the user can edit the amount and confirm
        // again.
        ToastUtils.show(msg);
        mLoadingWindow.dismiss();
    }

    @Override
    public void onDestroy() {
        // detach cancels any pending withdraw request tagged with the model before the presenter
        // reference is dropped.
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }
}
