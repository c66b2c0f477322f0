/*
 * Starts an embedded EJB container with message-driven bean activation settings. It sends each
 * argument to queue/A through an injected connection factory, then prints one dead-letter body per
 * argument.
 */
package org.velnorex.mdb;

import java.util.Properties;
import javax.annotation.Resource;
import javax.ejb.embeddable.EJBContainer;
import javax.jms.ConnectionFactory;
import javax.jms.JMSConsumer;
import javax.jms.JMSContext;

/** Starts embedded OpenEJB, sends each argument to queue/A and prints the dead letters. */
public class Main {

    @Resource
    private ConnectionFactory factory;

    public static void main(String[] args) throws Exception {
        Properties p = new Properties();
        p.put("Default MDB Container.FailOnUnknownActivationSpec", "false");
        p.put("JBAS7950MDB.activation.maximumRedeliveries", "1");
        EJBContainer container = EJBContainer.createEJBContainer(p);
        Main main = new Main();
        // Binding to "inject" fills the factory field; without it the next line dereferences null.
        container.getContext().bind("inject", main);
        JMSContext context = main.factory.createContext();
        for (String arg : args) {
            context.createProducer().send(context.createQueue("queue/A"), arg);
        }
        JMSConsumer dlq = context.createConsumer(context.createQueue("ActiveMQ.DLQ"));
        for (String arg : args) {
            // Waits up to 30000 ms for each message; on timeout receiveBody returns null, which
            // prints as "Dead letter: null".
            System.out.println("Dead letter: " + dlq.receiveBody(String.class, 30000));
        }
        container.close();
    }
}
