package launcher

import net.openid.appauth.browser.BrowserDescriptor

/** The browser chosen to show the authorization page. */
class BrowserLauncher(val browser: BrowserDescriptor)
