/*
 * Captures standard output while Main runs with one argument, then checks the printed text for
 * delivery counts and the dead letter.
 */
package org.velnorex.mdb;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MainTest {

    @Test
    public void redeliversOnceThenDeadLetters() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Main.main(new String[] {"hello"});
        String text = out.toString();
        // Requires count 2 and rejects count 3, so the message must be delivered exactly twice.
        assertTrue(text.contains("Delivery count: 2") && !text.contains("Delivery count: 3"));
        assertTrue(text.contains("got : true") && text.contains("Dead letter: hello"));
    }
}
