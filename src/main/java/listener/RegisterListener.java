package listener;

/**
 * Told when the registration request the pop-up reports has been closed by the user.
 */
public interface RegisterListener {

    void onRegistered();
}
