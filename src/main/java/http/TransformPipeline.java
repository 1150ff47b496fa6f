package http;

import app.filter.Transform;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Transform chain that is in charge of applying the transforms to each event in the pipeline.
 */
public class TransformPipeline {

    public List<Transform> transforms = new ArrayList<>();
    public Queue<HttpRequest> pendingEvents = new ConcurrentLinkedQueue<>();

    public TransformPipeline() { }

    /**
     * Add a transform to the pipeline.
     * @param transform the transform to be added.
     */
    public void addTransform(Transform transform) {
        // A null transform is only logged and nothing is registered.
        if (transform != null) {
            // Any update of this transform reruns every pending request through the whole chain.
            Transform.Listener onTransformUpdate = new Transform.Listener() {
                @Override
                public void onUpdate(Transform transform) {
                    processPending();
                }
            };
            transform.listeners.add(onTransformUpdate);
            transforms.add(transform);
        } else {
            Logger2.error("Transform is null");
        }
    }


    /**
     * Runs the pending requests through the transforms: deferred requests are queued again,
     * blocked ones are dropped and the rest are executed.
     */
    public final void processPending() {
        Queue<HttpRequest> oldList = pendingEvents;
        // Swapped first, so requests deferred during this pass go to the new queue and the loop
        // ends.
        pendingEvents = new ConcurrentLinkedQueue<>();
        while (!oldList.isEmpty()) {
            HttpRequest httpEvent = oldList.poll();
            if (httpEvent == null) {
                continue;
            }

            // 0: deferred, 1: execute, 2: blocked
            int status = 1;
            // Transforms run in insertion order, and with none every request executes. A deferral
            // stops the chain, so earlier transforms apply again on the next pass.
            for (Transform t : transforms) {
                if (t.shouldDefer(httpEvent)) {
                    status = 0;
                    break;
                } else {
                    t.apply(httpEvent);
                }

                // Checked after apply. Status 2 drops the request, which is neither executed nor
                // queued again.
                if (t.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }

            switch (status) {
                case 0:
                    pendingEvents.add(httpEvent);
                    break;
                case 1:
                    httpEvent.execute();
                    break;
                case 2:
                    continue;
            }
        }
    }

}
