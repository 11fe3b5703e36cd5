/*
 * Tests a ball window, MyFrame with a BallSpace inside it, through the Gui helpers. Each test
 * starts the program as main does, answers the size prompt, and then drives the Add, Add multiple
 * and Clear buttons and the colour combo box. Results are read from BallSpace's private balls list
 * and timer by reflection. Button clicks are queued on the event thread, and balls first waits for
 * that queue, so the assertions see every press made before them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class BallSpaceTest extends Gui {
    
    /**
     * The frame opened by the latest open call, which the other helpers search.
     */
    MyFrame f;
    
    /** Starts MyFrame as main does and answers its size prompt; null cancels it. */
    MyFrame open(String size) throws Exception {
        // main runs on its own thread so that the test thread stays free to answer the size prompt
        // it shows.
        new Thread(() -> MyFrame.main(null)).start();
        // answer returns the prompt dialog, and the JOptionPane inside it carries the message; a
        // null size presses Cancel instead of OK.
        assertEquals("Enter frame size", find(answer(size, size == null ? "Cancel" : "OK"), JOptionPane.class).get(0).getMessage());
        // This polls up to 200 times at 50 ms, about 10 seconds, for a showing MyFrame.
        for(int i = 0; i < 200; i++, Thread.sleep(50)) {
            for(Window w : Window.getWindows()) if(w instanceof MyFrame && w.isShowing()) return f = (MyFrame)w;
        }
        throw new AssertionError("no frame");
    }
    
    /** Presses a button later, so that a dialog it opens doesn't block the test. */
    void press(String text) {
        // The text must match exactly, so "Add" never clicks "Add multiple"; invokeLater lets a
        // modal dialog opened by the click wait for answer instead of blocking.
        for(JButton b : find(f, JButton.class)) if(b.getText().equals(text)) SwingUtilities.invokeLater(b::doClick);
    }
    
    JTextField field(int i) {
        return find(f, JTextField.class).get(i);
    }
    
    @SuppressWarnings("unchecked")
    List<Ball> balls() throws Exception {
        // The empty job waits until every queued click has run before the list is read.
        edt(() -> {});
        return (List<Ball>)field(find(f, BallSpace.class).get(0), "balls");
    }
    
    void colour(String name) throws Exception {
        edt(() -> find(f, JComboBox.class).get(0).setSelectedItem(name));
    }
    
    Ball last() throws Exception {
        List<Ball> b = balls();
        return b.get(b.size() - 1);
    }
    
    @Test
    public void startGivesSquareOfTheSizeOr500() throws Exception {
        open("300");
        assertEquals(300, f.getWidth());
        assertEquals(300, f.getHeight());
        // An empty size, a non-number and a cancelled prompt are each expected to give a 500 by
        // 500 frame.
        for(String size : new String[] {"", "abc", null}) {
            f.dispose();
            open(size);
            assertEquals(500, f.getWidth());
            assertEquals(500, f.getHeight());
        }
    }
    
    @Test
    public void addUsesTheSizeFieldCappedAtAThird() throws Exception {
        open("300");
        press("Add");
        assertEquals(50, last().getSize());
        // The size field starts at 50 and the default colour is red.
        assertEquals("50", field(1).getText());
        assertEquals(Color.red, last().getColor());
        edt(() -> field(1).setText("30"));
        press("Add");
        assertEquals(30, last().getSize());
        edt(() -> field(1).setText("100"));
        press("Add");
        assertEquals(100, last().getSize());
        assertEquals("100", field(1).getText());
        // On a 300 frame a third is 100, so 100 is kept as typed; field(0) shows the ball count, 3
        // here.
        assertEquals("3", field(0).getText());
    }
    
    @Test
    public void addMultipleAndClear() throws Exception {
        open("300");
        edt(() -> field(1).setText("200"));
        press("Add multiple");
        // The press is only queued, so answer polls until the count dialog it opens appears.
        answer("3", "OK");
        press("Add multiple");
        answer("many", "OK");
        // 3 plus 10 for the answer "many", with every size of 200 capped to 100.
        assertEquals(13, balls().size());
        for(Ball b : balls()) assertEquals(100, b.getSize());
        assertEquals("13", field(0).getText());
        press("Clear");
        assertEquals(0, balls().size());
        assertEquals("0", field(0).getText());
    }
    
    @Test
    public void coloursOfTheComboBox() throws Exception {
        open("300");
        // The names and colours pair by index, so Purple must give Color.magenta.
        String[] names = {"Orange", "Yellow", "Green", "Blue", "Purple", "Black", "Gray", "Red"};
        Color[] colours = {Color.orange, Color.yellow, Color.green, Color.blue, Color.magenta, Color.black, Color.gray, Color.red};
        for(int i = 0; i < names.length; i++) {
            colour(names[i]);
            press("Add");
            assertEquals(colours[i], last().getColor());
        }
        colour("Random");
        press("Add multiple");
        answer("20", "OK");
        Set<Color> random = new HashSet<Color>();
        // The first 8 balls came from the loop above, so indices 8 to 27 are the 20 random ones.
        for(Ball b : balls().subList(8, 28)) random.add(b.getColor());
        assertTrue(random.size() > 10);
        colour("Blue");
        // Choosing "Choose" opens a dialog, so it is selected later and the test cancels it; after
        // the cancel the next ball is expected in red, not blue.
        SwingUtilities.invokeLater(() -> find(f, JComboBox.class).get(0).setSelectedItem("Choose"));
        answer(null, "Cancel");
        press("Add");
        assertEquals(Color.red, last().getColor());
    }
    
    @Test
    public void ballsMoveAndTurnBackAtTheEdges() throws Exception {
        open("300");
        // The timer is stopped so that the test alone runs the ticks.
        Timer t = (Timer)field(find(f, BallSpace.class).get(0), "timer");
        edt(t::stop);
        press("Add");
        Ball b = last();
        edt(() -> {
            for(int i = 0; i < 2000; i++) {
                int x = b.getX(), y = b.getY();
                // Each tick calls the timer's listener directly with a null event.
                t.getActionListeners()[0].actionPerformed(null);
                int dx = Math.abs(b.getX() - x), dy = Math.abs(b.getY() - y);
                assertTrue(dx == 1 || dx == 2);
                assertTrue(dy == 1 || dy == 2);
                // On a 300 frame with 50-pixel balls the expected ranges are -2 to 245 for x and
                // -2 to 194 for y.
                assertTrue(b.getX() >= -2 && b.getX() <= 300 - 50 - 5);
                assertTrue(b.getY() >= -2 && b.getY() <= 300 - 50 - 56);
            }
        });
    }
}
