// Small replacement of outside code: holder of a state code.
package state;

public class StateHolder {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
