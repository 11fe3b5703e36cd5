/*
 * Shared helpers for the Swing tests: running jobs on the event thread and waiting, finding
 * components by type, reading private fields, and answering dialogs. After each test every window
 * is disposed, so the next test starts with none showing.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;

/** Helpers for driving the Swing windows in tests. */
public abstract class Gui {
    
    /** Runs the job on the event thread and waits for it. */
    static void edt(Runnable job) throws Exception {
        SwingUtilities.invokeAndWait(job);
    }
    
    /**
     * The search is depth-first, adds a component before its children, and matches subclasses too.
     */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> out = new ArrayList<T>();
        for(Component k : c.getComponents()) {
            if(type.isInstance(k)) out.add(type.cast(k));
            if(k instanceof Container) out.addAll(find((Container)k, type));
        }
        return out;
    }
    
    static Object field(Object o, String name) throws Exception {
        // getDeclaredField only looks in the object's own class, and setAccessible allows private
        // fields to be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
    
    /** Waits for a dialog, types text into it (when not null) and presses the named button. */
    static JDialog answer(String text, String button) throws Exception {
        // This polls about 10 seconds and takes the first showing JDialog; only its first text
        // field is filled.
        for(int i = 0; i < 200; i++) {
            for(Window w : Window.getWindows()) {
                if(w instanceof JDialog && w.isShowing()) {
                    JDialog d = (JDialog)w;
                    edt(() -> {
                        if(text != null) find(d, JTextField.class).get(0).setText(text);
                        // The dialog is still returned after the click, so callers can inspect its
                        // content.
                        for(JButton b : find(d, JButton.class)) if(b.getText().equals(button)) b.doClick();
                    });
                    return d;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }
    
    @After
    public void close() throws Exception {
        edt(() -> {
            // Disposing every window closes frames and dialogs left over from the test.
            for(Window w : Window.getWindows()) w.dispose();
        });
    }
}
