/*
 * Builds the window: after prompting for a side length, it lays Add, Add multiple and Clear
 * buttons, a ball count field, a color combo box and a size field over a BallSpace sized to the
 * frame width. The combo listener stores currentColor, which addBall reads with the size field for
 * each ball; Add multiple repeats addBall, and Clear resets the panel and count.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MyFrame extends JFrame implements ActionListener {
    
    private JButton addOne, addMulti, clear;
    private JTextField display, size;
    private JComboBox colors;
    private BallSpace ballSpace;
    private int length, numBalls;
    private Color currentColor;
    
    public MyFrame() {
        String str = JOptionPane.showInputDialog("Enter frame size");
        try {
            // An empty entry means 500, and so does one that does not parse or a cancelled prompt.
            if(!str.equals("")) length = Integer.parseInt(str);
            else length = 500;
        } catch(Exception ex) {
            length = 500;
        }
        
        JMenuBar bar = new JMenuBar();
        currentColor = Color.red;
        addOne = new JButton("Add");
        addOne.addActionListener(this);
        addMulti = new JButton("Add multiple");
        addMulti.addActionListener(new Add());
        clear = new JButton("Clear");
        clear.addActionListener(this);
        String[] c = {"Red", "Orange", "Yellow", "Green", "Blue", "Purple", "Black", "Gray", "Choose", "Random"};
        colors = new JComboBox<String>(c);
        colors.addActionListener(new Colors());
        size = new JTextField("Size", 4);
        setSize(length, length);
        setResizable(false);
        setTitle("Ball Space");
        numBalls = 0;
        // Read back after setSize; BallSpace bounds and the size cap in addBall both rely on this
        // length.
        length = getWidth();
        display = new JTextField("" + numBalls);
        display.setEditable(false);
        
        ballSpace = new BallSpace(length);
        
        bar.add(addOne);
        bar.add(addMulti);
        bar.add(clear);
        bar.add(display);
        bar.add(colors);
        bar.add(size);
        add(ballSpace);
        setJMenuBar(bar);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }
    
    /**
     * Add and Clear share this listener, and any source other than addOne is handled as Clear.
     */
    public void actionPerformed(ActionEvent a) {
        if(a.getSource() == addOne) addBall();
        else {
            // The counter and the display are reset together so they keep matching the panel's
            // list.
            numBalls = 0;
            ballSpace.removeAll();
            display.setText("" + numBalls);
        }
    }
    
    public Color getRandomColor() {
        // Math.random is below 1, so each channel is 0 to 255 inclusive, always a valid Color
        // argument.
        int red = (int)(Math.random()*256);
        int green = (int)(Math.random()*256);
        int blue = (int)(Math.random()*256);
        return new Color(red, green, blue);
    }
    
    public void addBall() {
        String str = (String)colors.getSelectedItem();
        int num = 0;
        // Random picks a fresh color for every ball, so Add multiple gives each ball its own;
        // other entries reuse what the Colors listener stored.
        if(str.equals("Random")) currentColor = getRandomColor();
        try {
            num = Integer.parseInt(size.getText());
        } catch(Exception ex) {
            // Unparseable text, including the field's initial Size label, becomes 50 and is
            // written back.
            num = 50;
            size.setText("50");
        }
        // Caps the diameter at a third of the side: with length 500 any size of 166 or more
        // becomes 166. Zero or negative sizes pass unchanged.
        if(num >= length/3) num = length/3;
        // Writes the capped value back so the field shows the size actually used.
        size.setText("" + num);
        ballSpace.addBall(currentColor, num);
        numBalls++;
        display.setText("" + numBalls);
    }
    
    class Colors implements ActionListener {
        
        public void actionPerformed(ActionEvent a) {
            // Random matches no branch, leaving currentColor as is until addBall replaces it.
            String str = (String)colors.getSelectedItem();
            if(str.equals("Red")) currentColor = Color.red;
            else if(str.equals("Orange")) currentColor = Color.orange;
            else if(str.equals("Yellow")) currentColor = Color.yellow;
            else if(str.equals("Green")) currentColor = Color.green;
            else if(str.equals("Blue")) currentColor = Color.blue;
            else if(str.equals("Purple")) currentColor = Color.magenta;
            else if(str.equals("Black")) currentColor = Color.black;
            else if(str.equals("Gray")) currentColor = Color.gray;
            else if(str.equals("Choose")) currentColor = JColorChooser.showDialog(null, "Choose Color",
    Color.red);
            // JColorChooser returns null when its dialog is cancelled, which falls back to red.
            if(currentColor == null) currentColor = Color.red;
        }
    }
    
    class ChooseColorListener implements ActionListener {
        
        public void actionPerformed(ActionEvent a) {
            currentColor = JColorChooser.showDialog(null,
                "Choose Color", Color.red);
            colors.setSelectedItem("");
        }
    }
    
    class Add implements ActionListener {
        
        public void actionPerformed(ActionEvent a) {
            String input = JOptionPane.showInputDialog("Type in Number");
            int num = 0;
            try {
                // A cancelled prompt gives null and bad text fails to parse; both add 10 balls.
                // Zero or negative counts add none.
                num = Integer.parseInt(input);
            } catch(Exception ex) {
                num = 10;
            }
            for(int cntr = 0; cntr < num; cntr++) addBall();
        }
    }
    
    public static void main(String[] args) {
        new MyFrame();
    }
}
