package org.velnorex.mdb;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * A Message-driven bean annotated with activationConfig properties
 * that listens on queue/A and always fails so the message gets redelivered.
 */
@MessageDriven(activationConfig = { @ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue"),
        @ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/A"),
        @ActivationConfigProperty(propertyName = "dLQMaxResent", propertyValue = "1"),
        })
public class JBAS7950MDB implements MessageListener {

    // Static, so it counts calls across all bean instances, and locked, so no concurrent call
    // may lose increments.
    private static int count;

    public void onMessage(Message msg) {
        try {
            synchronized (JBAS7950MDB.class) {
                System.out.println("Delivery count: " + ++count);
            }
            // Prints false on the first delivery.
            System.out.println("Message re-delivered expected to be true, got : " + msg.getJMSRedelivered());
        } catch (JMSException jmse) {
            System.out.println("Ignoring jmse: " + jmse.getMessage());
        }
        // Thrown on every call, even after a caught JMSException, so no delivery ever succeeds and
        // the container rolls back and redelivers until the dLQMaxResent limit applies.
        throw new RuntimeException("Intentional runtime exception");
    }
}
