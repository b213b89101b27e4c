// Stand-in for the social sign-in adapter's listener of a posted message.
package c.a.a.a;

public interface v {
    void a();
}
