/*
 * Keeps key-value entries in insertion order in a doubly linked chain of Node objects, finds keys
 * by walking from head, and hands out iterators that stay usable while entries are removed. put
 * appends only keys not yet present. remove first notifies every iterator still held in the weak
 * map through NodeListener.onNodeRemoved, then unlinks the node, so each iterator can still follow
 * the removed node's prev and next links to repair its position. The forward and reverse iterators
 * fix their last node when created and share one walk in BaseIterator with the direction swapped,
 * while HeadIterator reads head and the links live. equals, hashCode and toString all walk the
 * forward iterator.
 */
package app.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A doubly linked list of key-value entries kept in insertion order.
 * Keys are found by a linear search. Every iterator handed out is registered in a
 * weak map and is told when an entry is removed, so it can skip over that entry.
 */
public class LinkedIterMap implements Iterable 
{
    /**
     * Used as a weak set of live iterators: the keys are the iterators and the Boolean.FALSE
     * values carry nothing. Every iterator factory adds to it, including the calls made inside
     * equals, hashCode and toString.
     */
    private final WeakHashMap iterators = new WeakHashMap();
    
    /**
     * Number of linked nodes, raised by appendNode and lowered by remove, so size needs no walk.
     */
    private int count = 0;
    /**
     * First node; head and tail are both null when the map is empty and both non-null otherwise.
     */
    Node head;
    private Node tail;
    
    // for NodeRemoved event handling
    public abstract static class NodeListener
    {
        abstract void onNodeRemoved(Node item);
    }

    /**
     * Finds the node with the given key by walking from the head.
     * @return the node, or <code>null</code> if there is none
     */
    protected Node findNode(Object key) 
    {
        // Linear in the number of entries; because put never adds a key already present, the first
        // match is the only one.
        for (Node current = head; current != null; current = current.next) 
            if (current.key.equals(key)) 
                return current;
        return null;
    }

    /**
     * An iterator proceeding from the HEAD. 
     * <p>The iterator is registered in an internal weak HashMap, therefore the
     * registration does not prevent the garbage collector from reclaiming it.
     */
    public HeadIterator headIterator()
    {
        HeadIterator it = new HeadIterator();
        iterators.put(it, Boolean.FALSE);
        return it;
    }
    
    /**
     * Returns the oldest <code>Node</code> in the map.
     */
    public Map.Entry getHead() 
    {
        return head;
    }
    
    /**
     * Returns the latest <code>Node</code> in the map.
     */
    public Map.Entry getTail() 
    {
        return tail;
    }

    /**
     * Get an iterator which traverses the map nodes from the TAIL to the HEAD.
     * <p>The iterator is registered in an internal weak HashMap, therefore the
     * registration does not prevent the garbage collector from reclaiming it.
     */
    public Iterator descendingIterator()
    {
        // The arguments are swapped, so the walk starts at the current tail and stops at the
        // current head. Both ends are fixed here, so entries appended later are not visited.
        ReverseIterator it = new ReverseIterator(tail, head);
        iterators.put(it, Boolean.FALSE);
        return it;
    }

    @Override
    public boolean equals(Object obj) 
    {
        if (obj == this) 
            return true;
        else if (!(obj instanceof LinkedIterMap))
            return false;
        LinkedIterMap other = (LinkedIterMap) obj;
        // Sizes are compared first to skip walks that cannot match. After that, entries are
        // compared pairwise in order, so the same pairs inserted in a different order are unequal.
        if (this.size() != other.size()) 
            return false;
        Iterator i1 = this.iterator();
        Iterator i2 = other.iterator();
        while (i1.hasNext() && i2.hasNext()) 
        {
            Map.Entry e1 = (Map.Entry) i1.next();
            Object e2 = i2.next();
            if ((e1 == null && e2 != null) || (e1 != null && !e1.equals(e2)) )
                return false;
        }
        return !(i1.hasNext() || i2.hasNext());
    }
    
    /**
     * Links a new node after the tail without checking for an existing key, so callers such as put
     * must do that. On an empty map the node becomes both head and tail.
     */
    Node appendNode(Object key, Object value)
    {
        Node newNode = new Node(key, value);
        count++;
        
        if (tail == null)
        {
            head = tail = newNode;
        }
        else
        {
            tail.next = newNode;
            newNode.prev = tail;
            tail = newNode; 
        }
        return newNode;
    }
    
    // Keeps an existing value and returns it; appends only new keys
    public Object put(Object key, Object value) 
    {
        // Unlike Map.put, an existing key keeps its old value: put("a",1) then put("a",2) leaves
        // a=1, and the second call returns 1.
        Node node = findNode(key);
        if (node != null) 
            return node.value;

        appendNode(key, value);
        return null;
    }
    
    public Object remove(Object key)
    {
        Node node = findNode(key);
        
        if(node == null)
            return null;
        count--;
        
        // Listeners run before unlinking because BaseIterator and HeadIterator step to the removed
        // node's neighbours through its prev and next links, which are cleared below.
        if (!iterators.isEmpty())
            for (Object obj : iterators.keySet())
                ((NodeListener)obj).onNodeRemoved(node);
        
        // A missing prev means the node was head, and a missing next means it was tail; removing
        // the only node leaves both null.
        Node prev = node.prev;
        Node next = node.next;
        if (prev != null)
            prev.next = next;
        else
            head = next;

        if (next != null)
            next.prev = prev;
        else
            tail = prev;
        node.next = null;
        node.prev = null;
        
        return node.value;
    }

    public int hashCode() 
    {
        // Sum of the entry hashes, which does not depend on order; equal maps hold the same
        // entries, so they get the same sum.
        int hash = 0;
        Iterator i = iterator();
        while (i.hasNext()) 
        {
            Map.Entry e = (Map.Entry) i.next();
            hash += e.hashCode();
        }
        return hash;
    }
    
    public Iterator iterator() 
    {
        // The end is fixed at the current tail, so nodes appended after this call are not visited.
        // On an empty map both ends are null and hasNext is false at once.
        ForwardIterator it = new ForwardIterator(head, tail);
        iterators.put(it, Boolean.FALSE);
        return it;
    }

    public int size() 
    {
        return count;
    }
    
    static class ForwardIterator extends BaseIterator
    {
        ForwardIterator(Node head, Node tail)
        {
            super(head, tail);
        }
        
        Node previousOf(Node item)
        {
            return item.prev;
        }
        
        Node nextOf(Node item)
        {
            return item.next;
        }
    }
    
    /**
     * Same walk with directions swapped: nextOf follows prev links and previousOf follows next
     * links, so BaseIterator's repair code works unchanged.
     */
    private static class ReverseIterator extends BaseIterator
    {
        ReverseIterator(Node head, Node tail)
        {
            super(head, tail);
        }
        
        Node previousOf(Node item)
        {
            return item.next;
        }
        
        Node nextOf(Node item)
        {
            return item.prev;
        }
    }
    
    /**
     * The field next is the node to hand out next, and end is the last node this iterator will
     * return; the walk stops after returning end, not at a null link.
     */
    private abstract static class BaseIterator extends NodeListener implements java.util.Iterator
    {
        Node end;
        Node next;
        
        BaseIterator(Node head, Node tail)
        {
            this.end = tail;
            this.next = head;
        }
        abstract Node previousOf(Node item);
        abstract Node nextOf(Node item);
        private Node advance()
        {
            // Yields null once the node just taken is end, or once end has been cleared; otherwise
            // it yields the neighbour in this iterator's direction.
            return (next == end || end == null) ? null : nextOf(next);
        }
        public void onNodeRemoved(Node item)
        {
            // Example, forward over A,B,C after returning A (next=B, end=C): removing B moves next
            // to C; removing C moves end back to B, so the walk stops after B. If next and end are
            // both the removed node, nothing is left, and nulling both keeps the checks below from
            // firing.
            if (end == item && item == next)
                end = next = null;
            if (end == item)
                end = previousOf(end);
            if (next == item)
                next = advance();
        }
        public Map.Entry next()
        {
            // Callers must check hasNext first, because next holds null once the walk is done.
            Node item = next;
            next = advance();
            return item;
        }
        public boolean hasNext()
        {
            return next != null;
        }
    }
    
    /**
     * Fixes no end and reads head and the links live, so entries appended after creation are
     * visited. current is the node last returned, and atStart means the next call begins from
     * head.
     */
    public class HeadIterator extends NodeListener implements java.util.Iterator
    {
        HeadIterator() {}
        private Node current;
        private boolean atStart = true;
        
        void onNodeRemoved(Node item)
        {
            // Steps back to the removed node's predecessor, which is still linked at this point.
            // If the removed node was head, the iterator falls back to the start state: after A is
            // returned from A,B and then removed, the next call returns B.
            if (item == current)
                atStart = (current = current.prev) == null;
        }
        
        public Map.Entry next()
        {
            if (atStart)
            {
                atStart = false;
                current = head;
            }
            else
            {
                current = (current == null) ? null : current.next;
            }
            return current;
        }
        
        public boolean hasNext()
        {
            // Before the first call this tells whether the map is empty; after it, only whether
            // the last returned node has a successor.
            return atStart ? (head != null) : (current != null && current.next != null);
        }
    }
    
    public String toString() 
    {
        // Produces for example [a=1, b=2]; the separator is added only when another entry follows.
        StringBuilder buf = new StringBuilder();
        buf.append("[");
        Iterator i = iterator();
        while (i.hasNext()) 
        {
            buf.append(((Map.Entry) i.next()).toString());
            if (i.hasNext()) 
                buf.append(", ");
        }
        buf.append("]");
        return buf.toString();
    }
    
    /**
     * Key and value are fixed, while the links change. equals accepts only other Node instances
     * and compares key and value, and hashCode is the key hash XOR the value hash.
     */
    static class Node implements Map.Entry
    {
        final Object key;
        final Object value;
        Node next;
        Node prev;
        
        Node(Object key, Object value)
        {
            this.key = key;
            this.value = value;
        }
        
        public boolean equals(Object obj) 
        {
            if (obj == this) 
                return true;
            else if (!(obj instanceof Node))
                return false;
            Node other = (Node) obj;
            return (this.key.equals(other.key) && this.value.equals(other.value));
        }

        public Object getKey() 
        {
            return key;
        }

        public Object getValue() 
        {
            return value;
        }

        public int hashCode() 
        {
            return key.hashCode() ^ value.hashCode();
        }
        
        public Object setValue(Object o) 
        {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() 
        {
            return key + "=" + value;
        }       
    }
}
