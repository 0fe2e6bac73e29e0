// Stand-in for the one-tap sign-in SDK's agreement entry (shrunk name `e`): no registry here serves the SDK.
package cn.jiguang.verifysdk.api;

public class e {
    public final String name, url, separator, suffix;

    public e(String name, String url, String separator, String suffix) {
        this.name = name;
        this.url = url;
        this.separator = separator;
        this.suffix = suffix;
    }
}
