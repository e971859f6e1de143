package app.compass2;

/**
 * Holds one dialog's ok, cancel and description texts; each starts null.
 */
public final class DialogLabels {

    @d.f.d.u.b("ok")
    public String okText;

    @d.f.d.u.b("cancel")
    public String cancelText;

    @d.f.d.u.b("desc")
    public String description;

    public DialogLabels() {
    }
}
