package app.compass2;

import com.google.gson.Gson;

import java.util.HashMap;

// Lazily parses the bundled direction abbreviations, keyed by resource qualifier.
public final class DirectionsLoader extends kotlin.jvm.internal.Lambda<HashMap<String, String[]>> implements kotlin.jvm.functions.Function0<HashMap<String, String[]>> {

    /**
     * Shared single instance that keeps no state between calls.
     */
    public static final DirectionsLoader INSTANCE = new DirectionsLoader();

    @Override
    public HashMap<String, String[]> invoke() {
        // A new Gson and a new map on every call; nothing here caches the result.
        Gson gson = new Gson();
        DirectionNames instance = DirectionNames.INSTANCE;
        // Each array lists eight labels clockwise from north in 45-degree steps, as the "values"
        // default shows: N, NE, E, SE, S, SW, W, NW. Index i therefore means i times 45 degrees,
        // so index 3 is 135 degrees, SE. Keys match only as exact strings, so a lookup must use
        // the qualifier form such as "zh-rCN", not "zh-CN". A duplicate key or malformed JSON
        // makes Gson throw from this call. The result is a HashMap, so key order is not kept.
        return (HashMap) gson.fromJson("{\"zh-rCN\":[\"\u5317\",\"\u4e1c\u5317\",\"\u4e1c\",\"\u4e1c\u5357\",\"\u5357\",\"\u897f\u5357\",\"\u897f\",\"\u897f\u5317\"],\"hi\":[\"\u0909\",\"\u0909\u092a\u0942\",\"\u092a\u0942\",\"\u0926\u092a\u0942\",\"\u0926\",\"\u0926\u092a\",\"\u092a\",\"\u0909\u092a\"],\"de\":[\"N\",\"NO\",\"O\",\"SO\",\"S\",\"SW\",\"W\",\"NW\"],\"ru\":[\"\u0421\",\"\u0421\u0412\",\"\u0412\",\"\u042e\u0412\",\"\u042e\",\"\u042e\u0417\",\"\u0417\",\"\u0421\u0417\"],\"fi\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"bg\":[\"\u0421\",\"\u0421\u0418\",\"\u0418\",\"\u042e\u0418\",\"\u042e\",\"\u042e\u0417\",\"\u0417\",\"\u0421\u0417\"],\"values\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"lt\":[\"\u0160\",\"\u0160R\",\"R\",\"PR\",\"P\",\"PV\",\"V\",\"\u0160V\"],\"lv\":[\"Z\",\"ZA\",\"A\",\"DA\",\"D\",\"DR\",\"R\",\"ZR\"],\"hr\":[\"S\",\"SI\",\"I\",\"JI\",\"J\",\"JZ\",\"Z\",\"SZ\"],\"fr\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"hu\":[\"\u00c9\",\"\u00c9K\",\"K\",\"DK\",\"D\",\"DNy\",\"NY\",\"\u00c9Ny\"],\"en-rGB\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"uk\":[\"\u041f\u043d\",\"\u041f\u043d\u0421\u0445\",\"\u0421\u0445\",\"\u041f\u0434\u0421\u0445\",\"\u041f\u0434\",\"\u041f\u0434\u0417\u0445\",\"\u0417\u0445\",\"\u041f\u043d\u0417\u0445\"],\"sk\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"sl\":[\"S\",\"SV\",\"V\",\"JV\",\"J\",\"JZ\",\"Z\",\"SZ\"],\"id\":[\"N\",\"U\",\"NE\",\"TL\",\"E\",\"T\",\"SE\",\"TG\",\"S\",\"S\",\"SW\",\"BD\",\"W\",\"B\",\"NW\",\"BL\"],\"ca\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"ar\":[\"\u0627\u0644\u0634\u0645\u0627\u0644\",\"\u0627\u0644\u0634\u0645\u0627\u0644 \u0627\u0644\u0634\u0631\u0642\u064a\",\"\u0627\u0644\u0634\u0631\u0642\",\"\u0627\u0644\u062c\u0646\u0648\u0628 \u0627\u0644\u0634\u0631\u0642\u064a\",\"\u0627\u0644\u062c\u0646\u0648\u0628\",\"\u0627\u0644\u062c\u0646\u0648\u0628 \u0627\u0644\u063a\u0631\u0628\u064a\",\"\u0627\u0644\u063a\u0631\u0628\",\"\u0627\u0644\u0634\u0645\u0627\u0644 \u0627\u0644\u063a\u0631\u0628\u064a\"],\"sr\":[\"\u0421\",\" \u0421\u0418\",\" \u0418\",\" \u0408\u0418\",\" \u0408\",\" \u0408\u0417\",\" \u0417\",\" \u0421\u0417\"],\"sv\":[\"N\",\"NO\",\"O\",\"SO\",\"S\",\"SV\",\"V\",\"NV\"],\"ko\":[\"\ubd81\",\"\ubd81\ub3d9\",\"\ub3d9\",\"\ub0a8\ub3d9\",\"\ub0a8\",\"\ub0a8\uc11c\",\"\uc11c\",\"\ubd81\uc11c\"],\"fr-rCA\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"ms\":[\"U\",\"TL\",\"T\",\"TG\",\"S\",\"BD\",\"B\",\"BL\"],\"el\":[\"\u0392\",\"\u0392\u0391\",\"\u0391\",\"\u039d\u0391\",\"\u039d\",\"\u039d\u0394\",\"\u0394\",\"\u0392\u0394\"],\"zh-rTW\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"it\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"pt-rBR\":[\"N\",\"NE\",\"L\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"iw\":[\"\u05e6\u05e4\u05d5\u05df\",\" \u05e6\u05e4\u05d5\u05df \u05de\u05d6\u05e8\u05d7\",\" \u05de\u05d6\u05e8\u05d7\",\" \u05d3\u05e8\u05d5\u05dd \u05de\u05d6\u05e8\u05d7\",\" \u05d3\u05e8\u05d5\u05dd\",\" \u05d3\u05e8\u05d5\u05dd \u05de\u05e2\u05e8\u05d1\",\" \u05de\u05e2\u05e8\u05d1\",\" \u05e6\u05e4\u05d5\u05df \u05de\u05e2\u05e8\u05d1\"],\"es\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"et\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"cs\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"vi\":[\"B\",\"\u0110B\",\"\u0110\",\"\u0110N\",\"N\",\"TN\",\"T\",\"TB\"],\"th\":[\"\u0e19\",\" \u0e15\u0e2d/\u0e19\",\" \u0e15\u0e2d\",\" \u0e15\u0e2d/\u0e15\",\" \u0e15\",\" \u0e15\u0e15/\u0e15\",\" \u0e15\u0e15\",\" \u0e15\u0e15/\u0e19\"],\"nb\":[\"N\",\"N\u00d8\",\"\u00d8\",\"S\u00d8\",\"S\",\"SV\",\"V\",\"NV\"],\"ja\":[\"\u5317\",\"\u5317\u6771\",\"\u6771\",\"\u5357\u6771\",\"\u5357\",\"\u5357\u897f\",\"\u897f\",\"\u5317\u897f\"],\"tl\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"es-rMX\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"pt-rPT\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SO\",\"O\",\"NO\"],\"fa\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SW\",\"W\",\"NW\"],\"pl\":[\"Aleja\",\"Al.\",\"Ulica\",\"Ul.\",\"Plac\",\"Pl.\",\"Skwer\",\"Rondo\"],\"ro\":[\"N\",\"NE\",\"E\",\"SE\",\"S\",\"SV\",\"V\",\"NV\"],\"da\":[\"N\",\"N\u00d8\",\"\u00d8\",\"S\u00d8\",\"S\",\"SV\",\"V\",\"NV\"],\"he\":[\"\u05e6\u05e4\u05d5\u05df\",\" \u05e6\u05e4\u05d5\u05df \u05de\u05d6\u05e8\u05d7\",\" \u05de\u05d6\u05e8\u05d7\",\" \u05d3\u05e8\u05d5\u05dd \u05de\u05d6\u05e8\u05d7\",\" \u05d3\u05e8\u05d5\u05dd\",\" \u05d3\u05e8\u05d5\u05dd \u05de\u05e2\u05e8\u05d1\",\" \u05de\u05e2\u05e8\u05d1\",\" \u05e6\u05e4\u05d5\u05df \u05de\u05e2\u05e8\u05d1\"],\"tr\":[\"K\",\"KD\",\"D\",\"GD\",\"G\",\"GB\",\"B\",\"KB\"],\"nl\":[\"N\",\"NO\",\"O\",\"ZO\",\"Z\",\"ZW\",\"W\",\"NW\"]}\n", new DirectionNamesToken().getType());
    }

    public DirectionsLoader() {
        super(0);
    }
}
