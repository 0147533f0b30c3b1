package json;

import com.google.gson.reflect.TypeToken;
import com.qx.controller.entitys.GameHotBean;

import java.util.List;

/**
 * Keeps the List<GameHotBean> element type at runtime for the stored "hotApp" JSON.
 */
public final class GameHotListToken extends TypeToken<List<GameHotBean>> {
}
