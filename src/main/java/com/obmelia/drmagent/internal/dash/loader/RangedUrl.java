/*
 * Pairs a request URL, held as Object so it may be a URL or a plain string, with an optional
 * inclusive "first-last" byte range that the string constructor leaves null.
 */
package com.obmelia.drmagent.internal.dash.loader;

import java.net.URL;

final class RangedUrl {
    public Object url;
    public String range;

    public RangedUrl(URL url, String range) {
        super();
        this.url = url;
        this.range = range;
    }

    @Override
    public String toString() {
        return "RangedURL{" +
                "_url=" + url +
                ", _range='" + range + '\'' +
                '}';
    }

    public RangedUrl(String url) {
        this.url = url;
    }
}
