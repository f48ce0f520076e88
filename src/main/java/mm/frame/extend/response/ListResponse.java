package mm.frame.extend.response;

import java.util.ArrayList;

import mm.frame.error.StorageException;

import org.json.JSONObject;

/**
 * A reply whose data items are each turned by parse into one element of getList(). The items are parsed on the
 * first getList(), not in the constructor, because subclasses set what parse needs after super(data).
 */
public class ListResponse extends ApiResponse {

    private ArrayList list;

    public ListResponse(JSONObject json) throws StorageException {
        super(json);
    }

    public Object parse(JSONObject json) throws StorageException {
        return json;
    }

    @SuppressWarnings("unchecked")
    public ArrayList getList() {
        if (list == null) {
            ArrayList items = new ArrayList();
            try {
                for (int i = 0; i < data.length(); i++) {
                    items.add(parse(data.optJSONObject(i)));
                }
            } catch (StorageException e) {
                throw new IllegalStateException(e);
            }
            list = items;
        }
        return list;
    }
}
