;; Stand-in for langohr.core (langohr, the Clojure RabbitMQ client, is not served by any reachable
;; registry): only connect, handing on to com.rabbitmq:amqp-client.
(ns langohr.core
  (:import [com.rabbitmq.client ConnectionFactory]
           [com.rabbitmq.client.impl ForgivingExceptionHandler]))

(defn connect
  "Opens a Connection to the broker at :host and :port of settings."
  [{:keys [host port]}]
  (.newConnection
    (doto (ConnectionFactory.)
      (.setHost host)
      (.setPort (int port))
      (.setExceptionHandler (proxy [ForgivingExceptionHandler] []
                              (log [message exception]
                                (binding [*out* *err*]
                                  (println message exception))))))))
