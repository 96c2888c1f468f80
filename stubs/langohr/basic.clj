;; Stand-in for langohr.basic (langohr, the Clojure RabbitMQ client, is not served by any reachable
;; registry): only ack and reject, handing on to com.rabbitmq:amqp-client.
(ns langohr.basic
  (:import [com.rabbitmq.client Channel]))

(defn ack
  "Acknowledges the delivery with delivery-tag."
  [^Channel ch delivery-tag]
  (.basicAck ch (long delivery-tag) false))

(defn reject
  "Rejects the delivery with delivery-tag, putting it back on its queue when requeue is true."
  [^Channel ch delivery-tag requeue]
  (.basicReject ch (long delivery-tag) (boolean requeue)))
