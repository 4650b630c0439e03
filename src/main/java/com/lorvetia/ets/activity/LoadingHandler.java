/*
 * Moves the splash screen on when a message arrives. Code 1000 opens the login screen, code 1001
 * first saves the version name and then opens the guide screen, and any other code does nothing.
 * Both routing cases finish the loading activity, so it is not left on the back stack.
 */
package com.lorvetia.ets.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingActivity activity;

    LoadingHandler(
            final LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1000:
                //转入登录页面
                final Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 1001:
                activity.saveVersionName();
                //转入引导页面
                final Intent guideIntent = new Intent();
                guideIntent.setClass(activity, GuideActivity.class);
                activity.startActivity(guideIntent);
                activity.finish();
                break;

            default:
                break;
        }
        // The base call runs for every code, and Handler's own handleMessage does nothing.
        super.handleMessage(msg);
    }
}
