package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** An HTTP query body: parameters joined as k=v&k=v in insertion order, and its length. */
class MiscQueryParamsTest {
    @Test
    void joinsParametersAndMeasuresTheBody() throws Exception {
        QueryParams body = new QueryParams();
        body.params.put("user", "ann");
        body.params.put("page", "2");

        assertEquals("user=ann&page=2", body.readQuery());
        assertEquals(15, body.getContentLength());
        assertEquals(SinkType.QUERY, body.getSink());
    }

    @Test
    void aBodyWithoutParametersIsEmpty() throws Exception {
        assertEquals("", new QueryParams().readQuery());
    }
}
