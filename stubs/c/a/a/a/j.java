// Stand-in for the social sign-in adapter's providers, each with its callback address.
package c.a.a.a;

public enum j {
    TWITTER;

    private String callbackUrl;

    public void a(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
