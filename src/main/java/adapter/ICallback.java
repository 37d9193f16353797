package adapter;

/** Receives the signed-in user's account. */
public interface ICallback {
    /**
     * Model passes "" when no USER_NAME preference is saved.
     */
    void onAccount(String account);
}
