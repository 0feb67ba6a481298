package RalriTia;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

//
// A servlet that is for sending the image in the http sessiion to a client
//
public class GetSessionImage extends HttpServlet {
    //
    // The attribute name for the content-disposition header
    //
    private static final String contentDispositionAttr = "filename";

    //
    // Obtains the image from the http session, and sends it to the client
    //
    // request: the http request
    //
    // response: the http response object
    //
    public final static void getImage(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        //
        // The name of the session object that contains the image
        //
        String imageName;

        //
        // Used for retrieving the image from the http session
        //
        HttpSession session;

        //
        // A error message if any
        //
        String errMsg = null;

        //
        // The image to send to the client
        //
        byte[] image = (byte[]) null;

        //Gets the http session
        session = request.getSession(false);
        // Without an existing session no session is created, so the error page is sent instead of
        // an empty image.
        if (session != null) {

            //Get the name of session object that contains the image
            imageName = request.getParameter("img");
            // An explicit "img" parameter takes precedence over the name derived from the servlet
            // path.
            if (imageName == null) {
                //The session object name is not specifiec in the request. Derive it from the
                //servlet path.
                imageName = request.getServletPath();

                //excluding the leading directories and file extension
                int beginPos = imageName.lastIndexOf('/') + 1;
                int endPos = imageName.lastIndexOf('.');
                // A dot before the last slash, or a name that starts with a dot, keeps the whole
                // last segment. For example, "/dir/chart.png" gives "chart", "/a.b/c" gives "c"
                // and "/.x" gives ".x".
                if ((endPos == -1) || (endPos <= beginPos))
                    endPos = imageName.length();
                imageName = imageName.substring(beginPos, endPos);
            }

            //Gets the image from the session object
            image = (byte[]) session.getAttribute(imageName);
            // A missing attribute produces the error page rather than an exception.
            if (image == null)
                errMsg = "Session image not found";
        } else
            //No http session
            errMsg = "No existing HTTP session";

        //Sends the image to the client
        if (errMsg != null) {
            //Sends error message
            errMsg = new StringBuffer("<html><body><b>Unable to retrieve image</b><br>")
                    .append(errMsg).append("</body></html>").toString();
            response.getOutputStream().write(errMsg.getBytes());
        } else
            streamImage(request, response, image);
    }

    //
    // Stream an image to the client using the http response object
    //
    // request: the HttpServletRequest parameter passed to doGet
    //
    // response: the HttpServletResponse parameter passed to doGet
    //
    // image: a byte array containing the image
    //
    static final void streamImage(HttpServletRequest request, HttpServletResponse response,
            byte[] image) throws IOException {
        //
        // The mime type of the image to be sent to the client
        //
        String contentType = "text/html; charset=utf-8";

        //
        // The type of image requested by the client (".svg" for SVG format)
        //
        String stype = request != null ? request.getParameter("stype") : null;

        //
        // The first 3 bytes of the image. Used for detecting the image format.
        //
        int c0, c1, c2;

        //Tries to determine the image mime type from the image content
        if (image.length >= 3) {
            // Masking with 255 turns the signed bytes into 0..255, so comparisons with values
            // above 127 can match.
            c0 = image[0] & 255;
            c1 = image[1] & 255;
            c2 = image[2] & 255;

            // The checks are tried in order and the first match wins. "stype" is only consulted
            // when no byte pattern matches, and text/html remains when the image is shorter than 3
            // bytes or nothing matches.
            if ((c0 == 71) && (c1 == 73))
                contentType = "image/gif";
            else if ((image[1] == 80) && (c2 == 78))
                contentType = "image/png";
            else if ((c0 == 66) && (c1 == 77))
                contentType = "image/bmp";
            else if ((c0 == 255) && (c1 == 216))
                contentType = "image/jpeg";
            else if ((c0 == 0) && (c1 == 0))
                contentType = "image/vnd.wap.wbmp";
            else if ((stype != null) && (".svg".equals(stype)))
                contentType = "image/svg+xml";

            // This is checked apart from the type chain, so the gzip header can accompany the svg
            // type or the text/html fallback.
            if ((c0 == 31) && (c1 == 139))
                //the image is gzipped
                response.setHeader("Content-Encoding", "gzip");
        }

        //Sends the image to the client using the mime type
        response.setContentType(contentType);

        //Check if the user wishes to display the image inline or wishes to save the image as a
        // file.
        if (request != null) {
            // A missing or empty filename sends no Content-Disposition header. When one is sent it
            // is always "inline".
            String fileName = request.getParameter(contentDispositionAttr);
            if (!ase.isEmpty(fileName))
                response.setHeader("Content-Disposition", new StringBuffer("inline;").append(
                        contentDispositionAttr).append("=").append(quoteHeaderValue(fileName))
                        .toString());
        }

        //Write the image out as the servlet output
        response.getOutputStream().write(image);
    }

    //
    // Converts a value to a quoted string for use as a header parameter
    //
    // value: the value to quote
    //
    // return: the quoted string
    //
    private static String quoteHeaderValue(String value) {
        // Characters below space and DEL are dropped, and quote and backslash are escaped. For
        // example, a"b becomes "a\"b". Characters above 127 pass through unchanged.
        StringBuffer buf = new StringBuffer("\"");
        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            if ((ch < ' ') || (ch == 127))
                continue;
            if ((ch == '"') || (ch == '\\'))
                buf.append('\\');
            buf.append(ch);
        }
        return buf.append('"').toString();
    }

    //
    // The Servlet Get method. It obtains the image from the http session, and sends it to the
    // client.
    //
    // request: the http request
    //
    // response: the http response object
    //
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // All work is delegated to the static method so it can also be called outside this
        // servlet.
        getImage(request, response);
    }
}
