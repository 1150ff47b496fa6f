package jp.co.valvilio.video.showtimeplayer.di

import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager

object AppModuleApiProvider {
    // Creates an API service of the given class through ApiManager.
    @JvmStatic
    fun provideApi(
        module: AppModule,
        manager: ApiManager,
        paramName: String,
        apiManager: ApiManager,
        serviceClass: Class<*>,
        withAuth: Boolean,
        mask: Int
    ): Any? {
        // Only apiManager, serviceClass, withAuth and mask reach the call; module, manager and
        // paramName are ignored.
        return apiManager.createApiService(serviceClass)
    }
}
