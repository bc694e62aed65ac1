package dk.brics.java5.compiler.check;

/** A null class for setting breakpoints */
public class Debug {

    /** Use this if you want a breakpoint */
    static public void BREAKPOINT() {
        /* Null operation */
    }

}
