/*
 * Retrofit declarations for the flower endpoints, each returning an RxJava Observable. The home
 * list is fetched by GET, while the article list, details key and details are sent as form POSTs
 * with the whole request in one "json" field.
 */
package unnamed;

import com.bridenia.shmoduleflower.bean.SFHomeBean;
import com.bridenia.shmoduleflower.bean.SfFlowerDetails;
import com.bridenia.shmoduleflower.bean.SfFlowerItemBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 花卉接口
 */
public interface ApiService {
    @GET("index.php/V5/Plant/homeList")
    Observable<SFHomeBean> getHomeList();

    @FormUrlEncoded
    @POST("index.php/V5/Content/articleList")
    Observable<List<SfFlowerItemBean>> getFlowerList(@Field("json") String json);

    /**
     * Returns the raw body, so the caller must read and parse it.
     */
    @FormUrlEncoded
    @POST("index.php/V5/Plant/detailKey")
    Observable<ResponseBody> getDetailsKey(@Field("json") String json);

    @FormUrlEncoded
    @POST("index.php/V5/Plant/details")
    Observable<SfFlowerDetails> getDetails(@Field("json") String json);
}
