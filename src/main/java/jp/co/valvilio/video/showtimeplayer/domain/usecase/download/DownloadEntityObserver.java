/*
 * Observes a nullable DownloadEntity and resolves the download selection modal through the
 * listener. A null value means nothing to download, so the listener gets onConfirmSelected. A
 * non-null entity is handed to the application's download tracker, and then the listener gets
 * onCancelSelect. The listener may be null, in which case only the download side effect happens.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download;

import androidx.lifecycle.Observer;

import jp.co.valvilio.video.showtimeplayer.RTVApplication;
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel;
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadManager;
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadTracker;

public final class DownloadEntityObserver implements Observer {
    public final DownloadSelectModalListener listener;

    @Override
    public final void onChanged(Object it) {
        // The cast throws ClassCastException if any other type is delivered. A null value passes
        // the cast and takes the first branch.
        DownloadEntity entity = (DownloadEntity) it;
            if (null == entity) {
                if (null != listener) {
                    listener.onConfirmSelected();
                }
            } else {
                RTVDownloadManager manager =
                    RTVApplication.Companion.getInstance().getDownloadManager();
                // If the application has no download manager or tracker, the download is skipped
                // silently. The listener is still told onCancelSelect below.
                if (null != manager) {
                    RTVDownloadTracker tracker = manager.getDownloadTracker();
                    if (null != tracker) {
                        // The entity is converted to a DownloadModel with fromEntity and back with
                        // toEntity before it reaches startDownload.
                        tracker.startDownload(
                                DownloadModel.Companion.toEntity(
                                        DownloadModel.Companion.fromEntity(entity))
                        );
                    }
                }
                if (null != listener) {
                    listener.onCancelSelect();
                }
            }
    }

    public DownloadEntityObserver(DownloadSelectModalListener listener) {
        this.listener = listener;
    }
}
