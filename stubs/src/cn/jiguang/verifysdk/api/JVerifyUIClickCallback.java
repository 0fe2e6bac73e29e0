// Stand-in for the one-tap sign-in SDK's JVerifyUIClickCallback (cn.jiguang.verifysdk): no registry here serves the SDK.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
