package com.zenraria.user.code.contract;

import com.zenraria.common.network.HttpCallBack;

/** <pre>   
 * 类描述：账户验证码
 * </pre>   
 * */
public interface CodeContract {

	//接口
	interface CodeApi {

		//发送验证码
		void requestCode(String code, HttpCallBack callBack);

	}

	//接口结果监听
	interface CodeResultCallback {

		/**
		 * submitCode gets the code entered; detach cancels what it sent.
		 */
		void submitCode(String code);

		void detach();


	}

	//发送信息监听
	interface CodeMessageView {

		//成功
		void showSuccess(String msg);

		//提示信息
		void showError(String msg);

	}

}
