// Stand-in for the one-tap sign-in SDK's auth page event listener (shrunk name `a_2`): no registry here serves the SDK.
package cn.jiguang.verifysdk.api;

public interface a_2 {
    void onEvent(int cmd, String msg);
}
