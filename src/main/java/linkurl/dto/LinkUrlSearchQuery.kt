/*
 * Carries search keywords, sort settings, price and year bounds and ID filters as non-null strings
 * or string arrays, all empty by default. Kotlin's generated data-class equality treats array
 * properties by reference, so equals and hashCode are both overridden together. This keeps equal
 * queries hashing alike as map keys or set members.
 */
package linkurl.dto

data class LinkUrlSearchQuery(
    /** 検索キーワード。  */
    var keyword: String = "",
    /** 検索対象に含めないキーワード。  */
    var exceptWord: String = "",
    /** ジャンルコード。  */
    var genreCode: String = "",
    /** ソート順を指定する。  */
    var sortOrder: String = "",
    /** ソート対象の項目を指定する。  */
    var sortType: String = "",
    /** 指定したセールスタイプの商品に絞り込む。  */
    var salesType: String = "",
    /** 指定したPRアイコンが設定されている商品に絞り込む。  */
    var prIconTypeList: Array<String> = arrayOf(),
    /** 商品価格の最小値を指定する。  */
    var priceMin: String = "",
    /** 商品価格の最大値を指定する。  */
    var priceMax: String = "",
    /** 制作年を指定する。  */
    var productionYear: String = "",
    /** 指定したデバイスタイプに対応する商品に絞り込む。  */
    var supportedDeviceTypeList: Array<String> = arrayOf(),
    /** 指定したメーカーIDを持つ商品に絞り込む。  */
    var makerId: String = "",
    /** 指定したタグを保有する商品に絞り込む。  */
    var tagIdList: Array<String> = arrayOf(),
    /** 指定したサブジャンルコードを保有する商品に絞り込む。  */
    var subGenreIdList: Array<String> = arrayOf(),
    /** 指定したキャスト・スタッフで絞り込む。  */
    var castStaff: String = "",
    /** サービスIDで絞り込み。 */
    var serviceId: String = "",
    /** パックIDで絞り込み。 */
    var packId: String = ""
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        // The same instance is equal at once, before any field is read.
        if (this === other) return true
        // The runtime class must match exactly, so a subclass instance is never equal; a null
        // other returns false here.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has passed.
        other as LinkUrlSearchQuery

        if (keyword != other.keyword) return false
        if (exceptWord != other.exceptWord) return false
        if (genreCode != other.genreCode) return false
        if (sortOrder != other.sortOrder) return false
        if (sortType != other.sortType) return false
        if (salesType != other.salesType) return false
        // Element order counts, so the arrays [a, b] and [b, a] are unequal.
        if (!prIconTypeList.contentEquals(other.prIconTypeList)) return false
        if (priceMin != other.priceMin) return false
        if (priceMax != other.priceMax) return false
        if (productionYear != other.productionYear) return false
        if (!supportedDeviceTypeList.contentEquals(other.supportedDeviceTypeList)) return false
        if (makerId != other.makerId) return false
        if (!tagIdList.contentEquals(other.tagIdList)) return false
        if (!subGenreIdList.contentEquals(other.subGenreIdList)) return false
        if (castStaff != other.castStaff) return false
        if (serviceId != other.serviceId) return false
        if (packId != other.packId) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the keyword hash and folds in each later field with multiplier 31, in the
        // same order as equals. For example, after two fields the result is 31 *
        // keyword.hashCode() + exceptWord.hashCode(). Int overflow wraps around, which does not
        // harm hashing.
        var result = keyword.hashCode()
        result = 31 * result + exceptWord.hashCode()
        result = 31 * result + genreCode.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + sortType.hashCode()
        result = 31 * result + salesType.hashCode()
        // Hashes array elements, matching contentEquals above.
        result = 31 * result + prIconTypeList.contentHashCode()
        result = 31 * result + priceMin.hashCode()
        result = 31 * result + priceMax.hashCode()
        result = 31 * result + productionYear.hashCode()
        result = 31 * result + supportedDeviceTypeList.contentHashCode()
        result = 31 * result + makerId.hashCode()
        result = 31 * result + tagIdList.contentHashCode()
        result = 31 * result + subGenreIdList.contentHashCode()
        result = 31 * result + castStaff.hashCode()
        result = 31 * result + serviceId.hashCode()
        // A new constructor field has to be added both here and in equals. Otherwise equals skips
        // it, or two equal objects may get different hashes.
        result = 31 * result + packId.hashCode()
        return result
    }
}
