;; Stand-in for langohr.consumers (langohr, the Clojure RabbitMQ client, is not served by any
;; reachable registry): only subscribe, handing on to com.rabbitmq:amqp-client.
(ns langohr.consumers
  (:import [com.rabbitmq.client Channel DefaultConsumer Envelope]))

(defn subscribe
  "Consumes queue on ch, calling (f ch metadata body) for each delivery. Returns the consumer tag."
  [^Channel ch ^String queue f {:keys [auto-ack]}]
  (.basicConsume ch queue (boolean auto-ack)
                 (proxy [DefaultConsumer] [ch]
                   (handleDelivery [consumer-tag ^Envelope envelope properties body]
                     (f ch {:delivery-tag (.getDeliveryTag envelope)} body)))))
