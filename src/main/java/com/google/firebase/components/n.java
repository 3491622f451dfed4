package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Delivers events to subscribers, each on the executor stored with it. Events published before a()
 * is first called are held and replayed then.
 */
class n implements com.google.firebase.events.Subscriber, com.google.firebase.events.Publisher {
   private final Map a = new HashMap();
   // Events published before a() is called are queued here; null once flushed.
   private Queue b = new ArrayDeque();
   private final Executor c;

   n(Executor executor) {
      this.c = executor;
   }

   /**
    * Gives a live view of the subscriber-to-executor pairs for the event's key, or an empty set
    * when that key has none.
    */
   private synchronized Set b(com.google.firebase.events.Event<?> event) {
      ConcurrentHashMap eventSubscribers = (ConcurrentHashMap)this.a.get(event.getType());
      Set entries;
      if(eventSubscribers == null) {
         entries = Collections.emptySet();
      } else {
         entries = eventSubscribers.entrySet();
      }

      return entries;
   }

   public synchronized <T> void subscribe(Class<T> type, Executor executor, com.google.firebase.events.EventHandler<? super T> handler) {
      Preconditions.checkNotNull(type);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      ConcurrentHashMap handlers = (ConcurrentHashMap)this.a.get(type);
      if(handlers == null) {
         handlers = new ConcurrentHashMap();
         this.a.put(type, handlers);
      }
      handlers.put(handler, executor);
   }

   public <T> void subscribe(Class<T> type, com.google.firebase.events.EventHandler<? super T> handler) {
      this.subscribe(type, this.c, handler);
   }

   public synchronized <T> void unsubscribe(Class<T> type, com.google.firebase.events.EventHandler<? super T> handler) {
      Preconditions.checkNotNull(type);
      Preconditions.checkNotNull(handler);
      ConcurrentHashMap handlers = (ConcurrentHashMap)this.a.get(type);
      if(handlers != null) {
         handlers.remove(handler);
         if(handlers.isEmpty()) {
            this.a.remove(type);
         }
      }
   }

   final void a() {
      Queue events = null;
      // The queue is swapped out under the lock, so its events are replayed only once even if a()
      // runs twice.
      synchronized(this) {
         if(this.b != null) {
            events = this.b;
            this.b = null;
         }
      }

      // Replay runs outside the lock. b is already null, so each a(event) dispatches directly
      // instead of queueing again.
      if(events != null) {
         Iterator iterator = events.iterator();

         while(iterator.hasNext()) {
            com.google.firebase.events.Event event = (com.google.firebase.events.Event)iterator.next();
            this.publish(event);
         }
      }

   }

   public void publish(final com.google.firebase.events.Event<?> event) {
      Preconditions.checkNotNull(event);
      synchronized(this) {
         if(this.b != null) {
            // While queueing, events are kept in publish order.
            this.b.add(event);
            return;
         }
      }

      // Iterated without the lock; a ConcurrentHashMap view tolerates changes made during
      // iteration.
      Iterator iterator = this.b(event).iterator();

      while(iterator.hasNext()) {
         final Entry entry = (Entry)iterator.next();
         ((Executor)entry.getValue()).execute(new Runnable() {
            public void run() {
               ((com.google.firebase.events.EventHandler)entry.getKey()).handle(event);
            }
         });
      }

   }
}
