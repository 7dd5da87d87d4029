/*
 * Shows the user's profile screen, which has a logout action and loads no data. The presenter is
 * created in initFirst and detached in onDestroy. Tapping the exit view clears the stored user id
 * and posts an EXIT_LOGIN event for other listeners. The screen then closes half a second later.
 */
package com.zenraria.user.info.view;

import android.os.Handler;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.user.R;
import com.zenraria.user.info.contract.UserInfoContract;
import com.zenraria.user.info.presenter.UserInfoPresenter;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.View2 {

    public UserInfoContract.Presenter presenter;

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_user_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
        presenter = null;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.gerenxinxi));

        // With nothing to load, the content view is shown at once instead of waiting on a request.
        showContentView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The exit view is the only click target, so onClick handles that one id.
        addClickListener(this, R.id.act_user_info_tv_exit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_user_info_tv_exit) {
            // The id is set to -1 before the event is posted, so listeners that react to
            // EXIT_LOGIN already see the cleared value.
            UserUtils.setId(-1L);

            EventMessage message = new EventMessage();
            message.type = "EXIT_LOGIN";
            EventBusUtils.post(message);

            // Finishing waits 500 ms after posting the event. The no-argument Handler runs the
            // task on the thread that created it, here the main thread that delivered the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500L);
        }
    }
}
