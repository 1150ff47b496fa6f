/*
 * Gives the SVOD search the search package's facet item types under its own names, so both
 * searches parse these items the same way.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchFacetSubGenreListItem
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchFacetSupportedDeviceListItem
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchFacetTagCategoryListItem
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchFacetTagListItem

// The SVOD search's facet items have the same fields as the search's facet items.
typealias SearchSvodFacetSubGenreListItem = SearchFacetSubGenreListItem
/**
 * An alias is not a new type, so a value passes between the two searches with no conversion.
 */
typealias SearchSvodFacetSupportedDeviceListItem = SearchFacetSupportedDeviceListItem
typealias SearchSvodFacetTagCategoryListItem = SearchFacetTagCategoryListItem
typealias SearchSvodFacetTagListItem = SearchFacetTagListItem
