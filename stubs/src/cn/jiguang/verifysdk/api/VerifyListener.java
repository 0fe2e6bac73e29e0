// Stand-in for the one-tap sign-in SDK's VerifyListener (cn.jiguang.verifysdk): no registry here serves the SDK.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
