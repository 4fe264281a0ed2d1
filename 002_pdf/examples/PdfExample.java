import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.DocumentInfo;

/**
 * Part 002's example: opens the PDF named on the command line (or, with no name, makes a document with one
 * page), prints its page count and information, and saves a copy.
 *
 *   IN.pdf OUT.pdf   opens IN.pdf and saves it as OUT.pdf
 *   OUT.pdf          makes a document with one page and saves it as OUT.pdf
 */
public class PdfExample
{
    public static void main(String[] args)
    {
        if (args.length < 1 || args.length > 2)
        {
            System.out.println("usage: PdfExample [IN.pdf] OUT.pdf");
            return;
        }
        Document document;
        if (args.length == 2)
        {
            document = new Document(args[0]);
        }
        else
        {
            document = new Document();
            document.getPages().add();
        }
        DocumentInfo info = document.getInfo();
        System.out.println("pages: " + document.getPages().getCount());
        System.out.println("title: " + info.getTitle());
        System.out.println("author: " + info.getAuthor());
        System.out.println("creator: " + info.getCreator());
        System.out.println("producer: " + info.getProducer());
        document.save(args[args.length - 1]);
        document.close();
        System.out.println("saved " + args[args.length - 1]);
    }
}
