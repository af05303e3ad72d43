/*
 * Retrofit declaration that POSTs a string map as the JSON body and yields the start
 * configuration.
 */
package unnamed;

import com.bridenia.app.bean.StartConfigBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 启动配置接口
 */
public interface ConfigApi {
    @POST("api/app/config")
    Observable<StartConfigBean> getStartConfig(@Body Map<String, String> body);
}
