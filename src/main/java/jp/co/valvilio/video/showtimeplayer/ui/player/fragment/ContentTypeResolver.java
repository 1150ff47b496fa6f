/*
 * Maps a child content model's type string to a ContentType through the companion that the caller
 * passes in.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel;
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType;
import jp.co.valvilio.video.showtimeplayer.util.extension.StringExtensionKt;

public final class ContentTypeResolver {

    public static ContentType resolveContentType(ContentChildContentModel childContentModel, ContentType.Companion companion) {
        // parseIntOrMinusOne turns the type string into an int, and fromTypeId maps that number to
        // the result.
        return companion.fromTypeId(StringExtensionKt.parseIntOrMinusOne(childContentModel.getType()));
    }
}
