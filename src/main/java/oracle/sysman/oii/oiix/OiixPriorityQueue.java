package oracle.sysman.oii.oiix;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Priority queue - values are keyed on user integer - highests priorities first.
 */

public class OiixPriorityQueue {

    //////////////
    // Instance //
    //////////////

    /** Vector of sub-class containing priority and Object */
    private Vector m_elems;

    ////////////////
    // Contructor //
    ////////////////

    /**
     * Creates an empty queue.
     */
    public OiixPriorityQueue() {
        m_elems = new Vector();
    }

    ////////////
    // Insert //
    ////////////

    /**
     * Inserts object into queue with given priority.
     * @param f the object to insert
     * @param prio the priority of the object
     */
    public synchronized void insert(Object f, int prio) {
        // insert into location as specifed by priority
        int idx = 0;

        // find point for insertion to be before all with a less priority
        Enumeration e = m_elems.elements();
        // The >= test places a new item after all existing items of equal priority, so equal
        // priorities come out first in, first out. For example, inserting 3 into [5, 3] gives [5,
        // 3, 3(new)].
        while (e.hasMoreElements() && ((OiQueueObj) e.nextElement()).getPrio() >= prio) {
            idx++;
        }

        // construct a priority obj and insert
        OiQueueObj ot = new OiQueueObj(prio, f);
        m_elems.insertElementAt(ot, idx);
    }

    //////////////
    // Get Head //
    //////////////

    /**
     * Gets Object at head of queue.
     * @return Object with highest priority
     */
    public synchronized Object getHead() {
        // On an empty queue, firstElement throws NoSuchElementException, so check isEmpty first.
        OiixPriorityQueue.OiQueueObj ot = (OiixPriorityQueue.OiQueueObj) m_elems.firstElement();
        m_elems.removeElementAt(0);
        return ot.getObj();
    }

    ///////////
    // Empty //
    ///////////

    /**
     * Gets whether Queue is empty or not.
     * @return true if queue is empty
     */
    public synchronized boolean isEmpty() {
        // synchronized so that a concurrent removal holds the same monitor lock
        return m_elems.isEmpty();
    }

    //////////////
    // Remove Element //
    //////////////

    /**
     * Remove an object from queue. If object not in queue, then nothing is removed from queue and method returns.
     * @param f the object to remove
     */
    public synchronized void remove(Object f) {
        int i = -1;
        if ((i = indexOfObj(f)) != -1) {
            m_elems.removeElementAt(i);
        }

    }

    ///////////
    // Query //
    ///////////

    /**
     * Returns whether object is in queue.
     * @param f the object to check for
     * @return true if object in queue
     */
    public synchronized boolean contains(Object f) {
        return (indexOfObj(f) != -1);
    }

    /**
     * Finds the index of the element holding the given object.
     * @param f the object to look for
     * @return index of the element, or -1 if not in queue
     */
    private int indexOfObj(Object f) {
        for (int i = 0; i < m_elems.size(); i++) {
            Object o = ((OiQueueObj) m_elems.elementAt(i)).getObj();
            if (f == null ? o == null : f.equals(o)) {
                return i;
            }
        }
        return -1;
    }

    ///////////////
    // Sub-Class //
    ///////////////

    /**
     * An object holding an Object and an associated priority for queue insertion.
     */
    class OiQueueObj {

        //////////////
        // Instance //
        //////////////

        /** priority of the object */
        private int m_priority;

        /** object contained */
        private Object m_actualObject;

        ////////////////
        // Constructor //
        ////////////////

        /**
         * Constrcutor.
         * @param priority the priority of the object
         * @param actualObject the object
         */
        OiQueueObj(int priority, Object actualObject) {
            // OiQueueObj is an inner class, so each element also holds a reference to its queue.
            m_priority = priority;
            m_actualObject = actualObject;
        }

        /////////////////
        // Simple Querys //
        /////////////////

        /**
         * Gets priority of object.
         * @return the priority of the object
         */
        int getPrio() {
            return m_priority;
        }

        /**
         * Gets the actual object.
         * @return the object
         */
        Object getObj() {
            return m_actualObject;
        }
    }

}
