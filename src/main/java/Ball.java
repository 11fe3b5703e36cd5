/*
 * Stores one ball's position, size, color and velocity; move steps it and flips a velocity sign
 * past bounds from frameSize and size.
 */
import java.awt.Color;

public class Ball {
    
    private int x, y, size, velx, vely;
    private Color color;
    private int frameSize;
    
    public Ball(int x, int y, int frameSize, Color c, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.frameSize = frameSize;
        color = c;
        setRandomVelocities();
    }
    
    public void setRandomVelocities() {
        // Each draw 0 to 3 maps to 2, 1, -1 or -2, so neither component is ever zero.
        int vx = (int)(Math.random()*4);
        int vy = (int)(Math.random()*4);
        if(vx == 0) velx = 2;
        else if(vx == 1) velx = 1;
        else if(vx == 2) velx = -1;
        else velx = -2;
        if(vy == 0) vely = 2;
        else if(vy == 1) vely = 1;
        else if(vy == 2) vely = -1;
        else vely = -2;
    }
    
    public Color getColor() {
        return color;
    }
    public int getX() {
        return x;
    }
    public int getY() {
        return y;
    }
    public int getSize() {
        return size;
    }
    public void move() {
        // Tested before stepping, so a ball overshoots by up to one step; frameSize 500, size 50
        // reverses x above 443.
        if(x < 0 || x > frameSize - size - 7) velx = -velx;
        if(y < 0 || y > frameSize - size - 58) vely = -vely;
        x += velx;
        y += vely;
    }
}
