;; Stand-in for lambdakube.core (lambda-kube is not served by any reachable registry, and the
;; Kubernetes cluster that it drives is not rebuilt here): an injector that collects rules,
;; get-deployable that runs them, and the builders of plain Kubernetes API maps that modules call.
(ns lambdakube.core)

(defn injector
  "An injector with no rules."
  []
  {:rules []})

(defn rule
  "Adds rule name to $: once every resource in deps is had, (f dep-results...) yields its objects."
  [$ name deps f]
  (update $ :rules conj [name deps f]))

(defn get-deployable
  "Calls each rule whose dependencies are had, from config or from other rules, with their values,
  and returns the Kubernetes objects that the rules produced."
  [$ config]
  (loop [had config
         pending (:rules $)
         objects []]
    (let [ready? (fn [[_ deps _]] (every? #(contains? had %) deps))
          [[name deps f] :as ready] (filter ready? pending)]
      (if (empty? ready)
        objects
        (let [produced (apply f (map had deps))]
          (recur (assoc had name produced)
                 (remove #(= name (first %)) pending)
                 (into objects produced)))))))

(defn deployment
  "A Deployment of replicas pods, each with one container of image, exposing ports (name -> port)."
  [name image replicas ports]
  {:apiVersion "apps/v1"
   :kind "Deployment"
   :metadata {:name name}
   :spec {:replicas replicas
          :selector {:matchLabels {:app name}}
          :template {:metadata {:labels {:app name}}
                     :spec {:containers [{:name name
                                          :image image
                                          :ports (vec (for [[port-name port] ports]
                                                        {:name (clojure.core/name port-name)
                                                         :containerPort port}))}]}}}})

(defn service
  "A cluster-IP Service named name over the pods labelled app=name, on ports (name -> port)."
  [name ports]
  {:apiVersion "v1"
   :kind "Service"
   :metadata {:name name}
   :spec {:type "ClusterIP"
          :selector {:app name}
          :ports (vec (for [[port-name port] ports]
                        {:name (clojure.core/name port-name)
                         :port port
                         :targetPort port}))}})
