/*
 * Builds a form for name, address, contact details and a serial number, fills it from the shared
 * RegistrationInfo singleton, and drives a registration attempt from it. Edits to the required
 * fields and the serial field run onFieldChanged, which recomputes the registered flag and fires
 * an unnamed property change so listeners can re-read it. submitSerial decodes and checks a
 * serial, then calls performRegistration, which sends every field plus an environment summary
 * through RegMessenger and branches on the response: alerts, deleting a stored key file, a retry
 * on RegistrationRetryThread, or saving the data to a text file. Dialogs are opened through
 * SwingUtilities.invokeAndWait, so the calling thread waits until each one's setVisible returns.
 */
package unnamed;

import com.zerog.common.java.lang.StringUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.RegistrationInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class RegistrationPanel
extends GridBagPanel
implements FieldChangeListener {

    /**
     * Falls back to "\n" when the line.separator property is unset; it ends the header lines and
     * every line of buildRegistrationText.
     */
    private static final String lineSeparator = System.getProperty("line.separator", "\n");
    /**
     * Two header lines and a blank line, written ahead of the field lines when performRegistration
     * saves the registration to a file.
     */
    public static final String registrationHeader = new StringBuffer().append("/* IA REGISTRATION */").append(lineSeparator).append("(send this file to register@vendor.example)").append(lineSeparator).append(lineSeparator).toString();
    private InputField firstNameField;
    private InputField lastNameField;
    private InputField companyField;
    private InputField addressField;
    private InputField suiteField;
    private InputField cityField;
    private InputField stateField;
    private InputField zipField;
    private InputField countryField;
    private InputField phoneField;
    private InputField emailField;
    private InputField serialField;
    private LabelComponent firstNameLabel;
    private LabelComponent lastNameLabel;
    private LabelComponent companyLabel;
    private LabelComponent addressLabel;
    private LabelComponent suiteLabel;
    private LabelComponent cityLabel;
    private LabelComponent stateLabel;
    private LabelComponent zipLabel;
    private LabelComponent countryLabel;
    private LabelComponent phoneLabel;
    private LabelComponent emailLabel;
    private LabelComponent serialLabel;
    private LabelComponent bannerLabel;
    /**
     * Holds only the required fields; allFieldsFilled and registerListeners iterate it, so a field
     * left out is neither checked nor listened to.
     */
    private Vector inputFields;
    /**
     * Replaced by showProgressDialog on each call, because hideProgressDialog disposes the
     * instance it hides.
     */
    public ProgressDialog progressDialog;
    /**
     * Owner of the progress, wait and saved-file dialogs, and the frame whose cursor changes while
     * registering.
     */
    private Frame parentFrame;
    private MessageText errorMessage;
    private MessageText connectionMessage;
    /**
     * True when every required field is non-blank, or at once when the product is licensed; each
     * change is announced with an unnamed property change.
     */
    public boolean registered = false;
    /**
     * Static, so the last checked serial is shared by every panel; handleSecretCode compares
     * against it to react only when the text differs.
     */
    public static String lastEnteredSerial;
    /**
     * Built on the first successful response and reused after that; performRegistration reads its
     * choice field once the dialog returns.
     */
    public RegistrationFailedDialog waitDialog = null;

    /**
     * Only a DesignerFrame is kept as owner; any other frame, null included, is replaced by a new
     * Frame. Fields must exist before layout and before loadRegistrationInfo fills them, and
     * listeners are attached last, after the stored values are loaded.
     */
    public RegistrationPanel(Frame frame) {
        if (frame instanceof DesignerFrame) {
            this.parentFrame = frame;
        } else {
            this.parentFrame = new Frame();
        }
        this.initComponents();
        this.buildLayout();
        this.loadRegistrationInfo();
        PanelStyler.apply(this);
        this.registerListeners();
    }

    public void initComponents() {
        // The banner joins the version number, the edition short string and, only when devStatus
        // is non-null, a space and that status.
        this.bannerLabel = new LabelComponent(new StringBuffer().append("InstallAnywhere ").append(Installer.getVersionNumberString(false)).append(" ").append(Installer.getEditionShortString()).append(Installer.devStatus != null ? new StringBuffer().append(" ").append(Installer.devStatus).toString() : "").toString());
        // Created here as well as in showProgressDialog, so the field is non-null even if
        // hideProgressDialog runs first.
        this.progressDialog = new ProgressDialog(this.parentFrame, LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registering"), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registeringIA"), true);
        this.errorMessage = new MessageText(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.pleaseFilOutFieldsAccurately"));
        this.errorMessage.setFont(DesignerFonts.MESSAGE);
        this.inputFields = new Vector();
        this.connectionMessage = new MessageText(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.pleaseMaleSureYouAreConnected"));
        this.connectionMessage.setFont(DesignerFonts.MESSAGE);
        this.firstNameLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.firstName"));
        this.lastNameLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.lastName"));
        this.companyLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.companyName"));
        this.addressLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.address"));
        this.suiteLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.suiteApt"));
        this.cityLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.city"));
        this.stateLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.state"));
        this.zipLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.zip"));
        this.countryLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.country"));
        this.phoneLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.phone"));
        this.emailLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.email"));
        this.serialLabel = new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.serailNumber"));
        // Column count passed to each full-width field.
        int n = 20;
        this.firstNameField = new InputField(n);
        this.lastNameField = new InputField(n);
        this.companyField = new InputField(n);
        this.addressField = new InputField(n);
        // Narrow fields keep a fixed width of a few 'W' characters
        this.suiteField = new InputField(){
            // The instance initializer below runs after this field initializer, so the width is
            // based on 5 characters, not 0.
            public int maxChars = 0;
            public Dimension cachedSize;

            {
                this.maxChars = 5;
            }

            // Recomputes while nothing is cached or the cached width is under 30 pixels, so a
            // measurement that came out narrower is retried on the next call. The height comes
            // from the superclass and the width is the width of 'W' times maxChars: an 8-pixel 'W'
            // gives 40 here and 80 for zip and phone.
            public Dimension getPreferredSize() {
                if (this.cachedSize == null || this.cachedSize.width < 30) {
                    this.cachedSize = super.getPreferredSize();
                    this.cachedSize.width = this.getFontMetrics(this.getFont()).charWidth('W') * this.maxChars;
                }
                return this.cachedSize;
            }

            // Once a preferred size is cached, size, minimum and maximum all report it; before
            // that they return the component's current size from the superclass.
            public Dimension getSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }

            public Dimension getMinimumSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }

            public Dimension getMaximumSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }
        };
        this.cityField = new InputField(n);
        this.stateField = new InputField(n);
        // Same fixed-width field as the suite field, sized for 10 characters.
        this.zipField = new InputField(){
            public int maxChars = 0;
            public Dimension cachedSize;

            {
                this.maxChars = 10;
            }

            public Dimension getPreferredSize() {
                if (this.cachedSize == null || this.cachedSize.width < 30) {
                    this.cachedSize = super.getPreferredSize();
                    this.cachedSize.width = this.getFontMetrics(this.getFont()).charWidth('W') * this.maxChars;
                }
                return this.cachedSize;
            }

            public Dimension getSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }

            public Dimension getMinimumSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }

            public Dimension getMaximumSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }
        };
        this.countryField = new InputField(n);
        // Same fixed-width field as the suite field, sized for 10 characters.
        this.phoneField = new InputField(){
            public int maxChars = 0;
            public Dimension cachedSize;

            {
                this.maxChars = 10;
            }

            public Dimension getPreferredSize() {
                if (this.cachedSize == null || this.cachedSize.width < 30) {
                    this.cachedSize = super.getPreferredSize();
                    this.cachedSize.width = this.getFontMetrics(this.getFont()).charWidth('W') * this.maxChars;
                }
                return this.cachedSize;
            }

            public Dimension getSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }

            public Dimension getMinimumSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }

            public Dimension getMaximumSize() {
                if (this.cachedSize == null) {
                    return super.getSize();
                }
                return this.cachedSize;
            }
        };
        this.emailField = new InputField(n);
        this.serialField = new InputField(n);
        // Suite and state are optional and therefore not part of the required fields
        this.inputFields.addElement(this.firstNameField);
        this.inputFields.addElement(this.lastNameField);
        this.inputFields.addElement(this.companyField);
        this.inputFields.addElement(this.addressField);
        this.inputFields.addElement(this.cityField);
        this.inputFields.addElement(this.zipField);
        this.inputFields.addElement(this.countryField);
        this.inputFields.addElement(this.phoneField);
        this.inputFields.addElement(this.emailField);
        // The serial is required too, so registered stays false until a serial is typed.
        this.inputFields.addElement(this.serialField);
        // When licensed the form becomes read-only, the serial field shows a localized licensed
        // text instead of a number, and registered is set and announced here because the disabled
        // fields take no edits to do it.
        if (LicenseState.isLicensed()) {
            this.firstNameField.setEnabled(false);
            this.lastNameField.setEnabled(false);
            this.companyField.setEnabled(false);
            this.addressField.setEnabled(false);
            this.suiteField.setEnabled(false);
            this.cityField.setEnabled(false);
            this.stateField.setEnabled(false);
            this.zipField.setEnabled(false);
            this.countryField.setEnabled(false);
            this.phoneField.setEnabled(false);
            this.emailField.setEnabled(false);
            this.serialField.setText(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.licensed"));
            this.serialField.setEnabled(false);
            this.registered = true;
            // With both values null, java.awt.Component does not treat old and new as equal and
            // delivers the event to any listeners; they must read registered, not the event
            // values.
            this.firePropertyChange("", null, null);
        }
    }

    /**
     * Puts label and field pairs into two columns of an inner GridBagPanel, then places that panel
     * in row 0 of this panel and the banner in row 1. The suite, zip and phone fields differ from
     * the other fields only in the fifth argument, 0 instead of 2, matching their fixed-width
     * sizing.
     */
    public void buildLayout() {
        GridBagPanel gridBagPanel = new GridBagPanel();
        // Row counter: each ++n moves the next label and field pair down one row, so adding a row
        // needs one more ++n and no renumbering.
        int n = 0;
        gridBagPanel.addComponent(this.errorMessage, 0, n, 0, 1, 2, new Insets(0, 0, 10, 0), 10, 1.0, 0.0);
        gridBagPanel.addComponent(this.firstNameLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.firstNameField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.lastNameLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.lastNameField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.companyLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.companyField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.addressLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.addressField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.suiteLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.suiteField, 1, n, 0, 1, 0, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.cityLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.cityField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.stateLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.stateField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.zipLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.zipField, 1, n, 0, 1, 0, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.countryLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.countryField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.phoneLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.phoneField, 1, n, 0, 1, 0, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.emailLabel, 0, ++n, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.emailField, 1, n, 0, 1, 2, new Insets(3, 10, 0, 0), 17, 1.0, 0.0);
        // Top insets of 20 set the serial row apart from the address rows above it.
        gridBagPanel.addComponent(this.serialLabel, 0, ++n, 1, 1, 0, new Insets(20, 0, 3, 0), 17, 0.0, 0.0);
        gridBagPanel.addComponent(this.serialField, 1, n, 0, 1, 2, new Insets(20, 10, 3, 0), 17, 1.0, 0.0);
        gridBagPanel.addComponent(this.connectionMessage, 0, ++n, 0, 1, 2, new Insets(20, 0, 0, 0), 17, 1.0, 0.0);
        // An empty filler panel takes the last row, the only inner component added with 1.0 as its
        // last argument.
        gridBagPanel.addComponent(new BasicPanel(), 0, ++n, 0, 0, 1, new Insets(20, 0, 0, 0), 10, 1.0, 1.0);
        this.addComponent(gridBagPanel, 0, 0, 2, 1, 1, new Insets(10, 10, 0, 10), 11, 1.0, 1.0);
        this.addComponent(this.bannerLabel, 0, 1, 0, 1, 0, new Insets(5, 10, 10, 5), 16, 0.0, 0.0);
    }

    /**
     * Only the serial field and the required fields get this listener; edits to suite or state do
     * not call onFieldChanged.
     */
    private void registerListeners() {
        this.serialField.addFieldChangeListener(this);
        Enumeration enumeration = this.inputFields.elements();
        if (enumeration != null) {
            while (enumeration.hasMoreElements()) {
                ((InputField)enumeration.nextElement()).addFieldChangeListener(this);
            }
        }
    }

    /**
     * The serial text is checked for hidden codes first, then registered is recomputed from
     * allFieldsFilled; the event fires on every call, whether or not the flag changed.
     */
    public void onFieldChanged(FieldChangeEvent fieldChangeEvent) {
        if (fieldChangeEvent.getSource() == this.serialField) {
            this.handleSecretCode(this.serialField.getText());
        }
        if (this.allFieldsFilled()) {
            this.registered = true;
        } else {
            this.registered = false;
        }
        this.firePropertyChange("", null, null);
    }

    // Hidden codes typed into the serial field show images or play a video
    private void handleSecretCode(String code) {
        // Null, or the same text as the last check, does nothing, so repeated change events for
        // one value open the dialog only once.
        if (code == null || code.equals(lastEnteredSerial)) {
            return;
        }
        lastEnteredSerial = code;
        LabelComponent labelComponent = null;
        // Matching is case-insensitive through toLowerCase; any other text only updates
        // lastEnteredSerial.
        if (code.toLowerCase().equals("savethedogcow")) {
            labelComponent = new LabelComponent(new ImageIcon(UiUtil.getResourceImage("com/zerog/ia/designer/images/tabLeft.gif")));
        } else if (code.toLowerCase().equals("theteam")) {
            labelComponent = new LabelComponent(new ImageIcon(UiUtil.getResourceImage("com/zerog/ia/designer/images/tabLeftIn.jpg")));
        } else if (code.toLowerCase().equals("beginnings")) {
            labelComponent = new LabelComponent(new ImageIcon(UiUtil.getResourceImage("com/zerog/ia/designer/images/tabLeftMid.gif")));
        } else if (code.toLowerCase().equals("robinhasadrinkingproblem")) {
            labelComponent = new LabelComponent(new ImageIcon(UiUtil.getResourceImage("com/zerog/ia/designer/images/tabLeftOut.jpg")));
        } else if (code.toLowerCase().equals("letsgogetrobin")) {
            // This branch leaves labelComponent null, so no dialog follows it.
            this.playEasterEggVideo();
        }
        if (labelComponent != null) {
            // A plain message, so the dialog shows only the image with no icon and no title.
            JOptionPane.showMessageDialog(this, labelComponent, "", JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Every field except the serial is loaded, so an unlicensed panel starts with a blank serial
     * and registered false.
     */
    private void loadRegistrationInfo() {
        RegistrationInfo registrationInfo = RegistrationInfo.getInstance();
        this.firstNameField.setText(registrationInfo.getFirstName());
        this.lastNameField.setText(registrationInfo.getLastName());
        this.companyField.setText(registrationInfo.getCompanyName());
        this.addressField.setText(registrationInfo.getAddress0());
        this.suiteField.setText(registrationInfo.getAddress1());
        this.cityField.setText(registrationInfo.getCity());
        this.stateField.setText(registrationInfo.getState());
        this.zipField.setText(registrationInfo.getZipCode());
        this.countryField.setText(registrationInfo.getCountry());
        this.phoneField.setText(registrationInfo.getPhone());
        this.emailField.setText(registrationInfo.getEMail());
    }

    /**
     * A new dialog each call because hideProgressDialog disposes the previous one; in the retry
     * branch of performRegistration the worker thread is started before this, and that thread
     * hides it.
     */
    public void showProgressDialog() {
        this.progressDialog = new ProgressDialog(this.parentFrame, LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registering"), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registeringIA"), true);
        UiUtil.centerWindow(this.progressDialog);
        this.progressDialog.setVisible(true);
    }

    /**
     * True only when every field in inputFields holds text that is non-null and not all
     * whitespace; the loop keeps running past a blank field, but the result is already false.
     */
    public boolean allFieldsFilled() {
        boolean bl = true;
        Enumeration enumeration = this.inputFields.elements();
        if (enumeration != null) {
            while (enumeration.hasMoreElements()) {
                String text = ((InputField)enumeration.nextElement()).getText();
                // trim() counts a field of spaces as empty: "  " fails while " a " passes.
                if (text != null && !text.trim().equals("")) continue;
                bl = false;
            }
        } else {
            bl = false;
        }
        return bl;
    }

    /**
     * Writes every field except the serial into the shared RegistrationInfo and then saves it.
     */
    public void saveRegistrationInfo() {
        RegistrationInfo registrationInfo = RegistrationInfo.getInstance();
        registrationInfo.setFirstName(this.firstNameField.getText());
        registrationInfo.setLastName(this.lastNameField.getText());
        registrationInfo.setCompanyName(this.companyField.getText());
        registrationInfo.setAddress0(this.addressField.getText());
        registrationInfo.setAddress1(this.suiteField.getText());
        registrationInfo.setCity(this.cityField.getText());
        registrationInfo.setState(this.stateField.getText());
        registrationInfo.setZipCode(this.zipField.getText());
        registrationInfo.setCountry(this.countryField.getText());
        registrationInfo.setPhone(this.phoneField.getText());
        registrationInfo.setEMail(this.emailField.getText());
        registrationInfo.save();
    }

    /**
     * Returns true only when performRegistration does. Each earlier exit hides the progress dialog
     * and shows one alert: a decode failure gives the fallback message, a decoded serial the
     * validator rejects gives the serial-issue error, and edition status 2 gives the registration
     * error. performRegistration sends the serial field's text, not this argument.
     */
    public boolean submitSerial(String string) {
        boolean bl = false;
        String string2 = "";
        try {
            string2 = SerialNumbers.decode(string);
        }
        catch (InvalidSerialException invalidSerialException) {
            this.hideProgressDialog();
            this.showFallbackMessage();
            return bl;
        }
        // A blank decoded string passes isValidSerialFormat and goes on to the edition check.
        if (!RegistrationPanel.isValidSerialFormat(string2)) {
            this.hideProgressDialog();
            this.showSerialIssueError();
            return bl;
        }
        // The status is read from SerialNumbers after the decode call; any value other than 2
        // continues to performRegistration.
        switch (SerialNumbers.getEditionStatus()) {
            case 2: {
                this.hideProgressDialog();
                this.showRegistrationError();
                bl = false;
                break;
            }
            default: {
                bl = this.performRegistration();
            }
        }
        return bl;
    }

    public String getSerialNumber() {
        return this.serialField.getText();
    }

    /**
     * Alert level 1, the same level as the rejection and fallback alerts.
     */
    public void showInvalidSerialError() {
        this.showAlert(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.invalidSerialNumber"), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.serialNumberForWrongEdition"), 1);
    }

    /**
     * Sends all twelve fields, optional ones included, with the environment summary. A response
     * that needs a retry shows its messages and returns true; one without success deletes the
     * stored key file and returns false; a success opens the wait dialog and acts on the choice
     * made there. Each branch restores the cursor and hides progress before its dialog, and
     * LicenseState is refreshed whichever branch ran.
     */
    public boolean performRegistration() {
        boolean bl = false;
        // 3 and 0 are the java.awt.Frame wait and default cursor types.
        this.parentFrame.setCursor(3);
        String string = this.firstNameField.getText();
        String string2 = this.lastNameField.getText();
        String string3 = this.companyField.getText();
        String string4 = this.addressField.getText();
        String string5 = this.suiteField.getText();
        String string6 = this.cityField.getText();
        String string7 = this.stateField.getText();
        String string8 = this.zipField.getText();
        String string9 = this.countryField.getText();
        String string10 = this.phoneField.getText();
        String string11 = this.emailField.getText();
        String string12 = this.serialField.getText();
        Environment.load();
        RegistrationResponse registrationResponse = new RegMessenger(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, "", "", Environment.getSummary()).register();
        if (registrationResponse.needsRetry()) {
            this.parentFrame.setCursor(0);
            this.hideProgressDialog();
            bl = true;
            String[] arrstring = registrationResponse.messages();
            int n;
            // A failed response that still needs a retry uses alert level 0, any other retry level
            // 2; elements 0 and 1 of messages() are the heading and the text.
            if (registrationResponse.isFailed()) {
                n = 0;
            } else {
                n = 2;
            }
            this.showAlert(arrstring[0], arrstring[1], n);
        } else if (!registrationResponse.needsRetry() && !registrationResponse.hasSuccess()) {
            this.parentFrame.setCursor(0);
            this.hideProgressDialog();
            // A rejected registration removes any stored key
            File file = new File(SystemUtil.getInstallDirectory(), new StringBuffer().append(File.separator).append("info").append(File.separator).append("IAKey.class").toString());
            try {
                // File.delete reports failure by returning false, which is ignored, so a missing
                // key file is not an error.
                file.delete();
            }
            catch (Exception exception) {
            }
            bl = false;
            String[] arrstring = registrationResponse.messages();
            this.showAlert(arrstring[0], arrstring[1], 1);
        } else if (registrationResponse.hasSuccess()) {
            this.parentFrame.setCursor(0);
            this.hideProgressDialog();
            // A reused dialog has choice reset to -1, so closing it without a pick falls to the
            // default case instead of repeating the previous choice.
            if (this.waitDialog == null) {
                this.waitDialog = new RegistrationFailedDialog(this.parentFrame, true);
            } else {
                this.waitDialog.choice = -1;
            }
            // invokeAndWait returns only after setVisible has returned on the event thread, so
            // choice is read after the dialog finishes.
            this.showWaitDialog();
            try {
                Thread.sleep(100L);
            }
            catch (Exception exception) {
            }
            // 0 retries on a background thread, 1 saves a file, and 3 or any other value leaves
            // the result false.
            switch (this.waitDialog.choice) {
                case 0: {
                    // The retry runs this same method on another thread and can reach this wait
                    // dialog again; this call returns false without waiting for it.
                    new RegistrationRetryThread(this).start();
                    this.showProgressDialog();
                    break;
                }
                case 1: {
                    // Save the registration data to a file to be sent in manually
                    while (!bl) {
                        try {
                            FileSaveDialog fileSaveDialog = new FileSaveDialog(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.saveRegistragionInfo"), 1);
                            fileSaveDialog.setFileName("IAReg.txt");
                            this.showSaveDialog(fileSaveDialog, this);
                            String string13 = new StringBuffer().append(registrationHeader).append(this.buildRegistrationText()).toString();
                            if (fileSaveDialog.getDirectory() != null && fileSaveDialog.getFileName() != null) {
                                // Directory and file name are concatenated with no separator
                                // added, so the directory must end with one.
                                FileOutputStream fileOutputStream = new FileOutputStream(new StringBuffer().append(fileSaveDialog.getDirectory()).append(fileSaveDialog.getFileName()).toString());
                                // String.getBytes uses the platform default charset.
                                fileOutputStream.write(string13.getBytes());
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                bl = true;
                                // The saved-file dialog comes first, then the saved alert at level
                                // 2.
                                this.showInfoDialog(fileSaveDialog.getDirectory(), fileSaveDialog.getFileName());
                                this.showAlert(RegistrationResponse.SAVED_MESSAGES[0], RegistrationResponse.SAVED_MESSAGES[1], 2);
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;
                }
                case 3: {
                    bl = false;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        LicenseState.refresh();
        return bl;
    }

    /**
     * Like the other show helpers, this must not run on the event dispatch thread, where
     * invokeAndWait throws an Error that the Exception catch does not cover.
     */
    private void showInfoDialog(String directory, String fileName) {
        final SavedFileDialog savedFileDialog = new SavedFileDialog(this.parentFrame, true);
        savedFileDialog.setFilePath(directory, fileName);
        Runnable runnable = new Runnable(){

            public void run() {
                savedFileDialog.setVisible(true);
            }
        };
        try {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Blocks the caller until the wait dialog's setVisible returns, so performRegistration can
     * read its choice right after.
     */
    private void showWaitDialog() {
        Runnable runnable = new Runnable(){

            public void run() {
                RegistrationPanel.this.waitDialog.setVisible(true);
            }
        };
        try {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs the save dialog on the event thread; the caller reads directory and file name only
     * after it returns.
     */
    private void showSaveDialog(final FileSaveDialog fileSaveDialog, final Component component) {
        Runnable runnable = new Runnable(){

            public void run() {
                fileSaveDialog.showDialog(component);
            }
        };
        try {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Null or blank input counts as valid. Otherwise the string is wrapped in a one-element Vector
     * for SerialValidator, and only result 1 means invalid: results 0 or 2 are both accepted.
     */
    public static boolean isValidSerialFormat(String string) {
        if (string == null || string.trim().equals("")) {
            return true;
        }
        Vector<String> vector = new Vector<String>(1);
        vector.addElement(string);
        SerialValidator serialValidator = new SerialValidator(vector);
        serialValidator.validate();
        boolean bl = true;
        switch (serialValidator.getResult()) {
            case 1: {
                bl = false;
                break;
            }
            default: {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Same pattern as showAlert, with a fixed heading and text at alert level 1.
     */
    private void showRegistrationError() {
        final AlertDialog alertDialog = new AlertDialog(UiUtil.getFrame(this), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.iaRegistrationManager"), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registrationError"), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.iaUnableToCompleteProcessError2"));
        alertDialog.setAlertLevel(1);
        Runnable runnable = new Runnable(){

            public void run() {
                alertDialog.setVisible(true);
            }
        };
        try {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // One line per field: serial,reg,fieldName,value
    public String buildRegistrationText() {
        String separator = ",";
        // The serial is written as typed, while the other values go through
        // convertToEscapedUnicode first.
        String serial = this.serialField.getText();
        String recordType = "reg";
        String firstName = StringUtil.convertToEscapedUnicode(this.firstNameField.getText());
        String lastName = StringUtil.convertToEscapedUnicode(this.lastNameField.getText());
        String companyName = StringUtil.convertToEscapedUnicode(this.companyField.getText());
        String address = StringUtil.convertToEscapedUnicode(this.addressField.getText());
        String suite = StringUtil.convertToEscapedUnicode(this.suiteField.getText());
        String city = StringUtil.convertToEscapedUnicode(this.cityField.getText());
        String state = StringUtil.convertToEscapedUnicode(this.stateField.getText());
        String zip = StringUtil.convertToEscapedUnicode(this.zipField.getText());
        String country = StringUtil.convertToEscapedUnicode(this.countryField.getText());
        String phone = StringUtil.convertToEscapedUnicode(this.phoneField.getText());
        String email = StringUtil.convertToEscapedUnicode(this.emailField.getText());
        // Eleven rows in a fixed order, each a field name from RegistrationBase with its value;
        // the serial is the first column of every line, not a row of its own.
        String[][] fields = new String[][]{{RegistrationBase.fieldNames[RegistrationBase.indexFirstName], firstName}, {RegistrationBase.fieldNames[RegistrationBase.indexLastName], lastName}, {RegistrationBase.fieldNames[RegistrationBase.indexCompany], companyName}, {RegistrationBase.fieldNames[RegistrationBase.indexAddr], address}, {RegistrationBase.fieldNames[RegistrationBase.indexAddr2], suite}, {RegistrationBase.fieldNames[RegistrationBase.indexCity], city}, {RegistrationBase.fieldNames[RegistrationBase.indexState], state}, {RegistrationBase.fieldNames[RegistrationBase.indexZip], zip}, {RegistrationBase.fieldNames[RegistrationBase.indexCountry], country}, {RegistrationBase.fieldNames[RegistrationBase.indexPhone], phone}, {RegistrationBase.fieldNames[RegistrationBase.indexEmail], email}};
        for (int i = 0; i < fields.length; ++i) {
            String value = fields[i][1];
            // Null or blank values become "blank", so no line ends with an empty value; the check
            // runs on the escaped text.
            if (value == null || value.trim().equals("")) {
                fields[i][1] = "blank";
            }
        }
        String text = "";
        for (int i = 0; i < fields.length; ++i) {
            // With serial S1, field name F and value abc, a line reads S1,reg,F,abc then
            // lineSeparator; values are not quoted.
            text = new StringBuffer().append(text).append(serial).append(separator).append(recordType).append(separator).append(fields[i][0]).append(separator).append(fields[i][1]).append(lineSeparator).toString();
        }
        return text;
    }

    /**
     * Sleeps one second on the calling thread before hiding, so the dialog stays up at least that
     * long, then disposes it; showProgressDialog builds a new one for the next use.
     */
    public void hideProgressDialog() {
        try {
            Thread.sleep(1000L);
        }
        catch (Exception exception) {
        }
        this.progressDialog.setVisible(false);
        this.progressDialog.dispose();
    }

    private void showSerialIssueError() {
        this.showAlert(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.invalidSerialNumber"), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.iaDetectedSerialNumberIssue"), 0);
    }

    /**
     * Builds an AlertDialog owned by this panel's frame with the fixed manager title, the given
     * heading and text, and the level, which is 0, 1 or 2 across this class; the caller waits
     * until setVisible returns.
     */
    public void showAlert(String title, String message, int level) {
        final AlertDialog alertDialog = new AlertDialog(UiUtil.getFrame(this), LocalizedStrings.get("Designer.Preferences.RegistrationPanel.iaRegistrationManager"), title, message);
        alertDialog.setAlertLevel(level);
        Runnable runnable = new Runnable(){

            public void run() {
                alertDialog.setVisible(true);
            }
        };
        try {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Title and text come from elements 0 and 1 of RegistrationResponse.FALLBACK_MESSAGES, at
     * level 1.
     */
    public void showFallbackMessage() {
        this.showAlert(RegistrationResponse.FALLBACK_MESSAGES[0], RegistrationResponse.FALLBACK_MESSAGES[1], 1);
    }

    /**
     * Uses the Desktop folder under the user's home, or the home folder when that is missing, and
     * returns quietly when the folder is missing or not writable. A bundled resource is copied
     * there and opened with a command chosen by the first of three platform checks that holds; if
     * none holds nothing is launched, and any exception is swallowed.
     */
    public void playEasterEggVideo() {
        try {
            File file = new File(System.getProperty("user.home"), "Desktop");
            if (!file.exists()) {
                file = new File(System.getProperty("user.home"));
            }
            if (!file.exists() || !file.canWrite()) {
                return;
            }
            File file2 = new File(file, "robin.avi");
            InputStream inputStream = SystemUtil.getResourceStream("com/zerog/ia/designer/images/theme.png");
            // FileOutputStream truncates an existing file, so each run overwrites the previous
            // copy.
            StreamUtil.copy(inputStream, new FileOutputStream(file2), true);
            if (ZeroGd.ar) {
                SystemUtil.execute("c:\\program files\\windows media player\\wmplayer.exe", new String[]{file2.getAbsolutePath()}, false);
            } else if (ZeroGd.ab) {
                SystemUtil.execute("open", new String[]{file2.getAbsolutePath()}, false);
            } else if (OsType.CURRENT == OsType.LINUX) {
                SystemUtil.execute("mplayer", new String[]{file2.getAbsolutePath()}, false);
            }
        }
        catch (Exception exception) {
        }
    }

}
