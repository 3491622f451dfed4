package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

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
 * Delivers events to subscribers, each on the executor stored with it. Events published before
 * enablePublishingAndFlushPending() is first called are held and replayed then.
 */
class EventBus implements Subscriber, Publisher {
   private final Map handlerMap = new HashMap();
   // Events published before enablePublishingAndFlushPending() is called are queued here; null
   // once flushed.
   private Queue pendingEvents = new ArrayDeque();
   private final Executor defaultExecutor;

   EventBus(Executor executor) {
      this.defaultExecutor = executor;
   }

   /**
    * Gives a live view of the subscriber-to-executor pairs for the event's key, or an empty set
    * when that key has none.
    */
   private synchronized Set getHandlers(Event<?> event) {
      ConcurrentHashMap eventSubscribers = (ConcurrentHashMap)this.handlerMap.get(event.getType());
      Set entries;
      if(eventSubscribers == null) {
         entries = Collections.emptySet();
      } else {
         entries = eventSubscribers.entrySet();
      }

      return entries;
   }

   public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
      Preconditions.checkNotNull(type);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      ConcurrentHashMap handlers = (ConcurrentHashMap)this.handlerMap.get(type);
      if(handlers == null) {
         handlers = new ConcurrentHashMap();
         this.handlerMap.put(type, handlers);
      }
      handlers.put(handler, executor);
   }

   public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
      this.subscribe(type, this.defaultExecutor, handler);
   }

   public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
      Preconditions.checkNotNull(type);
      Preconditions.checkNotNull(handler);
      ConcurrentHashMap handlers = (ConcurrentHashMap)this.handlerMap.get(type);
      if(handlers != null) {
         handlers.remove(handler);
         if(handlers.isEmpty()) {
            this.handlerMap.remove(type);
         }
      }
   }

   final void enablePublishingAndFlushPending() {
      Queue events = null;
      // The queue is swapped out under the lock, so its events are replayed only once even if this
      // runs twice.
      synchronized(this) {
         if(this.pendingEvents != null) {
            events = this.pendingEvents;
            this.pendingEvents = null;
         }
      }

      // Replay runs outside the lock. pendingEvents is already null, so each publish(event)
      // dispatches directly instead of queueing again.
      if(events != null) {
         Iterator iterator = events.iterator();

         while(iterator.hasNext()) {
            Event event = (Event)iterator.next();
            this.publish(event);
         }
      }

   }

   public void publish(final Event<?> event) {
      Preconditions.checkNotNull(event);
      synchronized(this) {
         if(this.pendingEvents != null) {
            // While queueing, events are kept in publish order.
            this.pendingEvents.add(event);
            return;
         }
      }

      // Iterated without the lock; a ConcurrentHashMap view tolerates changes made during
      // iteration.
      Iterator iterator = this.getHandlers(event).iterator();

      while(iterator.hasNext()) {
         final Entry entry = (Entry)iterator.next();
         ((Executor)entry.getValue()).execute(new Runnable() {
            public void run() {
               ((EventHandler)entry.getKey()).handle(event);
            }
         });
      }

   }
}
