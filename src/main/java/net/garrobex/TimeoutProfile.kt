/*
 * String keys HttpApiClient uses to pick an OkHttp client for each request.
 */
package net.garrobex

enum class TimeoutProfile(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync");
}
