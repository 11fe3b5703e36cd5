/*
 * Panel holding a ball list: a timer started in the constructor moves each ball every 10 ms and
 * repaints, and paintComponent draws each as a filled circle; frameSize becomes every new ball's
 * bounce limit.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.Timer;

public class BallSpace extends JPanel {
    
    private ArrayList<Ball> balls;
    private Timer timer;
    private int frameSize;
    
    public BallSpace(int num) {
        frameSize = num;
        balls = new ArrayList<Ball>();
        timer = new Timer(10, new Listener());
        timer.start();
    }
    
    /**
     * Overrides Container.removeAll, so it only empties the ball list; child components stay.
     */
    public void removeAll() {
        balls.clear();
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        for(Ball b: balls) {
            g.setColor(b.getColor());
            g.fillOval(b.getX(), b.getY(), b.getSize(), b.getSize());
        }
    }
    
    public void addBall(Color color, int size) {
        // Start points fall in the upper-left quarter, 0 to frameSize/2 exclusive on each axis.
        int x = (int)(Math.random()*frameSize/2);
        int y = (int)(Math.random()*frameSize/2);
        Ball b = new Ball(x, y, frameSize, color, size);
        balls.add(b);
    }
    
    class Listener implements ActionListener {
        public void actionPerformed(ActionEvent a) {
            for(Ball b : balls) b.move();
            repaint();
        }
    }
}
