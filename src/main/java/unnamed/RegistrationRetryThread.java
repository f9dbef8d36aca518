/*
 * Runs RegistrationPanel.performRegistration on its own thread, then closes that panel's progress
 * dialog when the attempt finishes.
 */
package unnamed;

public class RegistrationRetryThread
extends Thread {
    private final RegistrationPanel owner;

    public RegistrationRetryThread(RegistrationPanel registrationPanel) {
        this.owner = registrationPanel;
    }

    public void run() {
        this.owner.performRegistration();
        this.owner.hideProgressDialog();
    }
}
