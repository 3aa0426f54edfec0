package com.zalvorix.utils

import android.os.Environment
import android.util.Log
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter
import java.io.FileOutputStream
import java.io.IOException

class UtilsKotlin {

    companion object {

        /**
         * A method for make a PDF from Path of the images using iText library.
         *
         * @param imageArray paths of the images, one per page
         * @return the external storage directory the PDF is written to
         * @throws DocumentException
         * @throws IOException
         */
        @Throws(DocumentException::class, IOException::class)
        fun createPDF(imageArray: ArrayList<String>): String {
            val document = Document()
            val dir = Environment.getExternalStorageDirectory().toString()
            val pdfPath =
                dir + "/" + System.currentTimeMillis().toString() + ".pdf"
            // The writer must be attached before open() so pages go to the file. Two calls in the
            // same millisecond share one name.
            PdfWriter.getInstance(document, FileOutputStream(pdfPath))

            Log.d("PDFPATH", pdfPath)
            document.open()
            for (i in imageArray.indices) {
                val image = Image.getInstance(imageArray[i])

                Log.d("IMAGEPATH", imageArray[i])
                // Fits the image to the text width. With the default A4 page (595 wide, 36
                // margins), a 1046-wide image scales to 523 / 1046 × 100 = 50%.
                val scaler =
                    (document.pageSize.width - document.leftMargin() - document.rightMargin() - 0) / image.width * 100 // 0 means no indentation.
                image.scalePercent(scaler)
                image.alignment = Image.ALIGN_CENTER or Image.ALIGN_TOP
                document.add(image)
            }
            document.close()
            // Returns the directory only; the file name appears only in the log.
            return dir
        }



    }
}
